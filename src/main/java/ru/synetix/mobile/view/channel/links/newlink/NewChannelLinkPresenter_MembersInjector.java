/*
 * Fills the channel repository field of an already constructed NewChannelLinkPresenter, using a
 * Provider held since construction. Callers either build an injector through create and call
 * injectMembers, or call the static injectChannelRepository directly with a ready repository.
 */
package ru.synetix.mobile.view.channel.links.newlink;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IChannelRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewChannelLinkPresenter_MembersInjector implements MembersInjector<NewChannelLinkPresenter> {
  private final Provider<IChannelRepository> channelRepositoryProvider;

  public NewChannelLinkPresenter_MembersInjector(Provider<IChannelRepository> channelRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  public static MembersInjector<NewChannelLinkPresenter> create(
      Provider<IChannelRepository> channelRepositoryProvider) {
    return new NewChannelLinkPresenter_MembersInjector(channelRepositoryProvider);
  }

  @Override
  public void injectMembers(NewChannelLinkPresenter instance) {
    // A new get is made on every injectMembers call, and the provider decides whether the same
    // repository comes back each time.
    injectChannelRepository(instance, channelRepositoryProvider.get());
  }

  public static void injectChannelRepository(NewChannelLinkPresenter instance,
      IChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }
}

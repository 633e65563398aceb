/*
 * A Dagger MembersInjector that sets the two repository fields on an existing
 * ChannelLinksPresenter. It keeps a provider for each, and injectMembers calls each provider once
 * and passes the result to the matching static setter.
 */
package ru.synetix.mobile.view.channel.links;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;

public final class ChannelLinksPresenter_MembersInjector implements MembersInjector<ChannelLinksPresenter> {
  private final Provider<IChannelRepository> channelRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  public ChannelLinksPresenter_MembersInjector(
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  public static MembersInjector<ChannelLinksPresenter> create(
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    // Only stores the two providers; nothing is resolved until injectMembers runs.
    return new ChannelLinksPresenter_MembersInjector(channelRepositoryProvider, currentUserRepositoryProvider);
  }

  @Override
  public void injectMembers(ChannelLinksPresenter instance) {
    // The channel repository is set before the current-user repository, with each value taken from
    // one provider call.
    injectChannelRepository(instance, channelRepositoryProvider.get());
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
  }

  public static void injectChannelRepository(ChannelLinksPresenter instance,
      IChannelRepository channelRepository) {
    // Writes the field directly, so it needs the presenter's field to be visible within this
    // package; it may also be called alone to set one repository.
    instance.channelRepository = channelRepository;
  }

  public static void injectCurrentUserRepository(ChannelLinksPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }
}

/*
 * Sets the two repository fields of a ChannelSettingsPresenter. injectMembers calls each
 * provider's get() once, the current-channel repository first, and passes the results to the
 * static setters. The setters assign the presenter's fields directly, so those fields must be
 * visible to this package. They can also be called on their own with ready instances and no
 * provider.
 */
package ru.synetix.mobile.view.settings.channel;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.ICurrentChannelRepository;

public final class ChannelSettingsPresenter_MembersInjector implements MembersInjector<ChannelSettingsPresenter> {
  private final Provider<ICurrentChannelRepository> currentChannelRepositoryProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  /**
   * The providers are only stored here; no repository is fetched until injectMembers runs.
   */
  public ChannelSettingsPresenter_MembersInjector(
      Provider<ICurrentChannelRepository> currentChannelRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    this.currentChannelRepositoryProvider = currentChannelRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  public static MembersInjector<ChannelSettingsPresenter> create(
      Provider<ICurrentChannelRepository> currentChannelRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    return new ChannelSettingsPresenter_MembersInjector(currentChannelRepositoryProvider, channelRepositoryProvider);
  }

  /**
   * Each injection asks the providers again, so injecting two presenters makes two get() calls per
   * provider.
   */
  @Override
  public void injectMembers(ChannelSettingsPresenter instance) {
    injectCurrentChannelRepository(instance, currentChannelRepositoryProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
  }

  public static void injectCurrentChannelRepository(ChannelSettingsPresenter instance,
      ICurrentChannelRepository currentChannelRepository) {
    instance.currentChannelRepository = currentChannelRepository;
  }

  public static void injectChannelRepository(ChannelSettingsPresenter instance,
      IChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }
}

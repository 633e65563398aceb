/*
 * Fills the three repository fields of a ChannelFollowPresenter after it has been constructed, as
 * a Dagger MembersInjector. The constructor or create stores one javax.inject Provider per
 * repository. injectMembers then takes a value from each provider and hands it to the matching
 * static setter, which writes straight into the presenter's field.
 */
package ru.synetix.mobile.view.channel.info.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.IPushRepository;

public final class ChannelFollowPresenter_MembersInjector implements MembersInjector<ChannelFollowPresenter> {
  /**
   * Providers are kept rather than values, so every injectMembers call asks them again; whether
   * that yields a new or a shared repository depends on how the binding is scoped.
   */
  private final Provider<IChannelRepository> channelRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<IPushRepository> pushRepositoryProvider;

  public ChannelFollowPresenter_MembersInjector(
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IPushRepository> pushRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with the same three providers.
   */
  public static MembersInjector<ChannelFollowPresenter> create(
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IPushRepository> pushRepositoryProvider) {
    return new ChannelFollowPresenter_MembersInjector(channelRepositoryProvider, currentUserRepositoryProvider, pushRepositoryProvider);
  }

  @Override
  public void injectMembers(ChannelFollowPresenter instance) {
    injectChannelRepository(instance, channelRepositoryProvider.get());
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
    injectPushRepository(instance, pushRepositoryProvider.get());
  }

  /**
   * Assigns the presenter's field directly, so that field must be visible from this package; each
   * of the three static setters lets one repository be set without going through a provider.
   */
  public static void injectChannelRepository(ChannelFollowPresenter instance,
      IChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  public static void injectCurrentUserRepository(ChannelFollowPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }

  public static void injectPushRepository(ChannelFollowPresenter instance,
      IPushRepository pushRepository) {
    instance.pushRepository = pushRepository;
  }
}

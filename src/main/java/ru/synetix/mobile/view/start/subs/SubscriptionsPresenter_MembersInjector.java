/*
 * Sets the stream, current-user and channel repository fields of a SubscriptionsPresenter for
 * Dagger. Three providers are kept from construction. injectMembers draws one value from each and
 * passes it to the matching static setter. Each setter can also be called on its own to place a
 * ready repository in a presenter.
 */
package ru.synetix.mobile.view.start.subs;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.IStreamRepository;

public final class SubscriptionsPresenter_MembersInjector implements MembersInjector<SubscriptionsPresenter> {
  private final Provider<IStreamRepository> streamRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  public SubscriptionsPresenter_MembersInjector(
      Provider<IStreamRepository> streamRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  public static MembersInjector<SubscriptionsPresenter> create(
      Provider<IStreamRepository> streamRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    return new SubscriptionsPresenter_MembersInjector(streamRepositoryProvider, currentUserRepositoryProvider, channelRepositoryProvider);
  }

  @Override
  public void injectMembers(SubscriptionsPresenter instance) {
    // The fields are filled in the order stream, current user, channel. If a provider's get
    // throws, the fields after it stay unset, and the presenter is left partly injected.
    injectStreamRepository(instance, streamRepositoryProvider.get());
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
  }

  public static void injectStreamRepository(SubscriptionsPresenter instance,
      IStreamRepository streamRepository) {
    // These are plain field writes with no null check, so a provider that returns null leaves the
    // field null. Each field must stay non-private for these setters to compile.
    instance.streamRepository = streamRepository;
  }

  public static void injectCurrentUserRepository(SubscriptionsPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }

  public static void injectChannelRepository(SubscriptionsPresenter instance,
      IChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }
}

/*
 * Builds CurrentChannelInteractor objects from two repository providers, one for the current
 * channel and one for the current user. create or the constructor stores both providers. get pulls
 * one repository from each and hands the pair to newInstance, which constructs a new interactor on
 * every call.
 */
package ru.synetix.mobile.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentChannelRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;

public final class CurrentChannelInteractor_Factory implements Factory<CurrentChannelInteractor> {
  private final Provider<ICurrentChannelRepository> currentChannelRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  public CurrentChannelInteractor_Factory(
      Provider<ICurrentChannelRepository> currentChannelRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.currentChannelRepositoryProvider = currentChannelRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  @Override
  public CurrentChannelInteractor get() {
    // Java evaluates arguments left to right, so the channel repository is requested before the
    // user repository. The order must match the newInstance parameter list: channel first, then
    // user.
    return newInstance(
        currentChannelRepositoryProvider.get(), currentUserRepositoryProvider.get());
  }

  public static CurrentChannelInteractor_Factory create(
      Provider<ICurrentChannelRepository> currentChannelRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    return new CurrentChannelInteractor_Factory(
        currentChannelRepositoryProvider, currentUserRepositoryProvider);
  }

  public static CurrentChannelInteractor newInstance(
      ICurrentChannelRepository currentChannelRepository,
      ICurrentUserRepository currentUserRepository) {
    return new CurrentChannelInteractor(currentChannelRepository, currentUserRepository);
  }
}

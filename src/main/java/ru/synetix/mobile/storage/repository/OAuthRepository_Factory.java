/*
 * Builds OAuthRepository objects for Dagger from a network manager and an ICurrentUserRepository,
 * so this repository depends on another repository as well as a service; both come from providers
 * resolved inside get().
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class OAuthRepository_Factory implements Factory<OAuthRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  public OAuthRepository_Factory(Provider<INetworkManager> networkManagerProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  @Override
  public OAuthRepository get() {
    // The network manager is resolved before the current-user repository, and both are passed to
    // newInstance in constructor order.
    return newInstance(networkManagerProvider.get(), currentUserRepositoryProvider.get());
  }

  public static OAuthRepository_Factory create(Provider<INetworkManager> networkManagerProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    return new OAuthRepository_Factory(networkManagerProvider, currentUserRepositoryProvider);
  }

  /**
   * Direct path for callers that already hold both dependencies.
   */
  public static OAuthRepository newInstance(INetworkManager networkManager,
      ICurrentUserRepository currentUserRepository) {
    return new OAuthRepository(networkManager, currentUserRepository);
  }
}

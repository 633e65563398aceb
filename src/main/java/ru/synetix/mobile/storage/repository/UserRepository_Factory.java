/*
 * Builds UserRepository objects for Dagger: the factory keeps an INetworkManager provider, asks it
 * for a manager whenever get() runs, and hands that manager to the constructor through
 * newInstance.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  public UserRepository_Factory(Provider<INetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(networkManagerProvider.get());
  }

  /**
   * Nothing is resolved here; the provider is only stored for later get() calls.
   */
  public static UserRepository_Factory create(Provider<INetworkManager> networkManagerProvider) {
    return new UserRepository_Factory(networkManagerProvider);
  }

  public static UserRepository newInstance(INetworkManager networkManager) {
    return new UserRepository(networkManager);
  }
}

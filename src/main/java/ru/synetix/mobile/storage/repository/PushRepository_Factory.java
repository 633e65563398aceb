/*
 * Supplies PushRepository objects for Dagger: get() resolves the stored INetworkManager provider
 * and passes the manager to newInstance, which calls the repository constructor.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class PushRepository_Factory implements Factory<PushRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  public PushRepository_Factory(Provider<INetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public PushRepository get() {
    return newInstance(networkManagerProvider.get());
  }

  /**
   * Wraps the provider only; the network manager is first requested when get() is called.
   */
  public static PushRepository_Factory create(Provider<INetworkManager> networkManagerProvider) {
    return new PushRepository_Factory(networkManagerProvider);
  }

  public static PushRepository newInstance(INetworkManager networkManager) {
    return new PushRepository(networkManager);
  }
}

/*
 * Creates CLRepository objects for Dagger: get() asks the stored provider for an INetworkManager
 * and routes it through newInstance, the one place that calls the constructor.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class CLRepository_Factory implements Factory<CLRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  public CLRepository_Factory(Provider<INetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public CLRepository get() {
    return newInstance(networkManagerProvider.get());
  }

  public static CLRepository_Factory create(Provider<INetworkManager> networkManagerProvider) {
    return new CLRepository_Factory(networkManagerProvider);
  }

  /**
   * Static, so callers that already hold a manager can build a repository without a provider or
   * factory.
   */
  public static CLRepository newInstance(INetworkManager networkManager) {
    return new CLRepository(networkManager);
  }
}

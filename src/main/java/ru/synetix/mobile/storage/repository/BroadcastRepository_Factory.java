/*
 * Builds BroadcastRepository objects for Dagger by resolving an INetworkManager through a stored
 * provider and passing it to the repository constructor.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class BroadcastRepository_Factory implements Factory<BroadcastRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  public BroadcastRepository_Factory(Provider<INetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public BroadcastRepository get() {
    // The provider is asked at call time, not at construction, so each get() builds a new
    // repository with whatever manager the provider returns then.
    return newInstance(networkManagerProvider.get());
  }

  public static BroadcastRepository_Factory create(
      Provider<INetworkManager> networkManagerProvider) {
    return new BroadcastRepository_Factory(networkManagerProvider);
  }

  public static BroadcastRepository newInstance(INetworkManager networkManager) {
    return new BroadcastRepository(networkManager);
  }
}

/*
 * Produces SubscriptionRepository objects for Dagger by resolving a stored INetworkManager
 * provider on each get() and passing the manager to the constructor through newInstance.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class SubscriptionRepository_Factory implements Factory<SubscriptionRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  public SubscriptionRepository_Factory(Provider<INetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // A new repository is built on every call from whatever manager the provider returns then.
    return newInstance(networkManagerProvider.get());
  }

  public static SubscriptionRepository_Factory create(
      Provider<INetworkManager> networkManagerProvider) {
    return new SubscriptionRepository_Factory(networkManagerProvider);
  }

  /**
   * Static constructor path for callers that already hold a network manager and need no provider.
   */
  public static SubscriptionRepository newInstance(INetworkManager networkManager) {
    return new SubscriptionRepository(networkManager);
  }
}

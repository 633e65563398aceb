/*
 * Builds GiftRepository objects for Dagger from a network manager and a SharedEvents instance,
 * both held as providers and resolved only inside get(), then handed to the constructor through
 * newInstance.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.SharedEvents;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class GiftRepository_Factory implements Factory<GiftRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<SharedEvents> sharedEventsProvider;

  public GiftRepository_Factory(Provider<INetworkManager> networkManagerProvider,
      Provider<SharedEvents> sharedEventsProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.sharedEventsProvider = sharedEventsProvider;
  }

  @Override
  public GiftRepository get() {
    // Both providers are queried on every call, network manager first, and a new repository is
    // constructed each time.
    return newInstance(networkManagerProvider.get(), sharedEventsProvider.get());
  }

  public static GiftRepository_Factory create(Provider<INetworkManager> networkManagerProvider,
      Provider<SharedEvents> sharedEventsProvider) {
    return new GiftRepository_Factory(networkManagerProvider, sharedEventsProvider);
  }

  /**
   * Parameter order matches the constructor: network manager, then shared events.
   */
  public static GiftRepository newInstance(INetworkManager networkManager,
      SharedEvents sharedEvents) {
    return new GiftRepository(networkManager, sharedEvents);
  }
}

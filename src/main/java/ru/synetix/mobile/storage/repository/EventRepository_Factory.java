/*
 * Supplies EventRepository objects for Dagger, storing an INetworkManager provider and resolving
 * it on each get() before passing the result to the constructor through newInstance.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class EventRepository_Factory implements Factory<EventRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  public EventRepository_Factory(Provider<INetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public EventRepository get() {
    return newInstance(networkManagerProvider.get());
  }

  /**
   * Static entry that only wraps the provider; nothing is resolved until get() is called.
   */
  public static EventRepository_Factory create(Provider<INetworkManager> networkManagerProvider) {
    return new EventRepository_Factory(networkManagerProvider);
  }

  public static EventRepository newInstance(INetworkManager networkManager) {
    return new EventRepository(networkManager);
  }
}

/*
 * Builds NotificationRepository objects for Dagger by resolving an INetworkManager from a provider
 * stored at construction and passing it to the constructor through newInstance.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<INetworkManager> networkMangerProvider;

  public NotificationRepository_Factory(Provider<INetworkManager> networkMangerProvider) {
    this.networkMangerProvider = networkMangerProvider;
  }

  @Override
  public NotificationRepository get() {
    // Each call asks the provider again and constructs a new repository from the manager it
    // returns; create() below only wraps the provider, so nothing is resolved before this point.
    return newInstance(networkMangerProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<INetworkManager> networkMangerProvider) {
    return new NotificationRepository_Factory(networkMangerProvider);
  }

  public static NotificationRepository newInstance(INetworkManager networkManager) {
    return new NotificationRepository(networkManager);
  }
}

/*
 * Builds CurrentChannelRepository objects for Dagger from a network manager and a database
 * manager, both held as providers and resolved only when get() runs, then passed to the
 * constructor through newInstance.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.database.IDatabaseManager;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class CurrentChannelRepository_Factory implements Factory<CurrentChannelRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<IDatabaseManager> dbManagerProvider;

  public CurrentChannelRepository_Factory(Provider<INetworkManager> networkManagerProvider,
      Provider<IDatabaseManager> dbManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public CurrentChannelRepository get() {
    // Each call resolves both providers afresh and builds a new repository; the network manager is
    // resolved before the database manager.
    return newInstance(networkManagerProvider.get(), dbManagerProvider.get());
  }

  public static CurrentChannelRepository_Factory create(
      Provider<INetworkManager> networkManagerProvider,
      Provider<IDatabaseManager> dbManagerProvider) {
    return new CurrentChannelRepository_Factory(networkManagerProvider, dbManagerProvider);
  }

  /**
   * Argument order matches the constructor: network manager first, database manager second.
   */
  public static CurrentChannelRepository newInstance(INetworkManager networkManager,
      IDatabaseManager dbManager) {
    return new CurrentChannelRepository(networkManager, dbManager);
  }
}

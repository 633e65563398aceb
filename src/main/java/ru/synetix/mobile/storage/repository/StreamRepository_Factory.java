/*
 * Builds StreamRepository objects for Dagger from a network manager, a database manager and a
 * StreamCache, each held as a provider. get() resolves all three and passes them through
 * newInstance to the constructor in that order; create() only wraps the providers.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.StreamCache;
import ru.synetix.mobile.storage.service.database.IDatabaseManager;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class StreamRepository_Factory implements Factory<StreamRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<IDatabaseManager> databaseManagerProvider;

  private final Provider<StreamCache> cacheProvider;

  public StreamRepository_Factory(Provider<INetworkManager> networkManagerProvider,
      Provider<IDatabaseManager> databaseManagerProvider, Provider<StreamCache> cacheProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public StreamRepository get() {
    // Arguments are evaluated left to right, so the cache is requested last; if an earlier
    // provider throws, the cache provider is never asked and no repository is built.
    return newInstance(networkManagerProvider.get(), databaseManagerProvider.get(), cacheProvider.get());
  }

  public static StreamRepository_Factory create(Provider<INetworkManager> networkManagerProvider,
      Provider<IDatabaseManager> databaseManagerProvider, Provider<StreamCache> cacheProvider) {
    return new StreamRepository_Factory(networkManagerProvider, databaseManagerProvider, cacheProvider);
  }

  public static StreamRepository newInstance(INetworkManager networkManager,
      IDatabaseManager databaseManager, StreamCache cache) {
    return new StreamRepository(networkManager, databaseManager, cache);
  }
}

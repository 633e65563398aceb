/*
 * Builds the IStreamRepository from three dependencies: an INetworkManager, an IDatabaseManager
 * and a StreamCache. Each is taken from its own provider and passed to
 * StreamModule.provideStreamRepository. get() resolves all three and delegates to the static
 * provideStreamRepository, which rejects a null result. create() and the constructor take the
 * module and the providers in that same order.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IStreamRepository;
import ru.synetix.mobile.storage.service.StreamCache;
import ru.synetix.mobile.storage.service.database.IDatabaseManager;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class StreamModule_ProvideStreamRepositoryFactory implements Factory<IStreamRepository> {
  private final StreamModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<IDatabaseManager> databaseManagerProvider;

  private final Provider<StreamCache> cacheProvider;

  public StreamModule_ProvideStreamRepositoryFactory(StreamModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<IDatabaseManager> databaseManagerProvider, Provider<StreamCache> cacheProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public IStreamRepository get() {
    // Arguments evaluate left to right, so the network manager, database manager and cache are
    // requested in that order, and all three are requested again on each call.
    return provideStreamRepository(module, networkManagerProvider.get(), databaseManagerProvider.get(), cacheProvider.get());
  }

  public static StreamModule_ProvideStreamRepositoryFactory create(StreamModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<IDatabaseManager> databaseManagerProvider, Provider<StreamCache> cacheProvider) {
    return new StreamModule_ProvideStreamRepositoryFactory(module, networkManagerProvider, databaseManagerProvider, cacheProvider);
  }

  public static IStreamRepository provideStreamRepository(StreamModule module,
      INetworkManager networkManager, IDatabaseManager databaseManager, StreamCache cache) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideStreamRepository(networkManager, databaseManager, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}

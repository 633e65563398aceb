/*
 * Produces the game repository by resolving an INetworkManager from its provider and passing it to
 * GameModule.provideGameRepository. Nothing is cached: each get() resolves the manager again and
 * calls the module again.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IGameRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class GameModule_ProvideGameRepositoryFactory implements Factory<IGameRepository> {
  private final GameModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  public GameModule_ProvideGameRepositoryFactory(GameModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public IGameRepository get() {
    // The manager is obtained before the module runs, and any exception from the provider
    // propagates out of get() unchanged.
    return provideGameRepository(module, networkManagerProvider.get());
  }

  public static GameModule_ProvideGameRepositoryFactory create(GameModule module,
      Provider<INetworkManager> networkManagerProvider) {
    return new GameModule_ProvideGameRepositoryFactory(module, networkManagerProvider);
  }

  public static IGameRepository provideGameRepository(GameModule instance,
      INetworkManager networkManager) {
    // Throws NullPointerException with this message if the module returns null; the network
    // manager argument is not checked.
    return Preconditions.checkNotNull(instance.provideGameRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

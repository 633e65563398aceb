/*
 * Builds the IGiftRepository from an INetworkManager and a SharedEvents instance, obtained from
 * nmProvider and sharedEventsProvider and passed to RepositoryModule.provideGiftRepository. get()
 * resolves both and delegates to the static provideGiftRepository, which rejects a null result.
 * create() takes the same arguments in the same order as the constructor.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IGiftRepository;
import ru.synetix.mobile.storage.service.SharedEvents;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class RepositoryModule_ProvideGiftRepositoryFactory implements Factory<IGiftRepository> {
  private final RepositoryModule module;

  private final Provider<INetworkManager> nmProvider;

  private final Provider<SharedEvents> sharedEventsProvider;

  public RepositoryModule_ProvideGiftRepositoryFactory(RepositoryModule module,
      Provider<INetworkManager> nmProvider, Provider<SharedEvents> sharedEventsProvider) {
    this.module = module;
    this.nmProvider = nmProvider;
    this.sharedEventsProvider = sharedEventsProvider;
  }

  @Override
  public IGiftRepository get() {
    // Arguments evaluate left to right, so nmProvider is queried before sharedEventsProvider, and
    // both are queried again on every call.
    return provideGiftRepository(module, nmProvider.get(), sharedEventsProvider.get());
  }

  public static RepositoryModule_ProvideGiftRepositoryFactory create(RepositoryModule module,
      Provider<INetworkManager> nmProvider, Provider<SharedEvents> sharedEventsProvider) {
    return new RepositoryModule_ProvideGiftRepositoryFactory(module, nmProvider, sharedEventsProvider);
  }

  public static IGiftRepository provideGiftRepository(RepositoryModule module,
      INetworkManager networkManager, SharedEvents sharedEvents) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGiftRepository(networkManager, sharedEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}

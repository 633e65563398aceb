/*
 * Produces an IEventRepository by resolving an INetworkManager from its provider and passing it to
 * EventModule.provideEventRepository. The module is fixed at construction, while the network
 * manager is fetched anew on each get().
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IEventRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class EventModule_ProvideEventRepositoryFactory implements Factory<IEventRepository> {
  private final EventModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  public EventModule_ProvideEventRepositoryFactory(EventModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public IEventRepository get() {
    // The provider is queried first; if it throws, the module method is never called.
    return provideEventRepository(module, networkManagerProvider.get());
  }

  public static EventModule_ProvideEventRepositoryFactory create(EventModule module,
      Provider<INetworkManager> networkManagerProvider) {
    return new EventModule_ProvideEventRepositoryFactory(module, networkManagerProvider);
  }

  public static IEventRepository provideEventRepository(EventModule instance,
      INetworkManager networkManager) {
    // A null repository is rejected here with NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideEventRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

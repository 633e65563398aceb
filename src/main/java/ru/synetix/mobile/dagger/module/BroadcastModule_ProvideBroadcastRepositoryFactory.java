/*
 * Creates an IBroadcastRepository through BroadcastModule using a network manager. create() or the
 * constructor stores the module and the provider; get() then resolves the provider and calls the
 * static provideBroadcastRepository, which invokes the module and null-checks the result.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IBroadcastRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class BroadcastModule_ProvideBroadcastRepositoryFactory implements Factory<IBroadcastRepository> {
  private final BroadcastModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  public BroadcastModule_ProvideBroadcastRepositoryFactory(BroadcastModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public IBroadcastRepository get() {
    // The provider is resolved before the module call, so if it throws, the module method is never
    // reached.
    return provideBroadcastRepository(module, networkManagerProvider.get());
  }

  public static BroadcastModule_ProvideBroadcastRepositoryFactory create(BroadcastModule module,
      Provider<INetworkManager> networkManagerProvider) {
    return new BroadcastModule_ProvideBroadcastRepositoryFactory(module, networkManagerProvider);
  }

  public static IBroadcastRepository provideBroadcastRepository(BroadcastModule instance,
      INetworkManager networkManager) {
    return Preconditions.checkNotNull(instance.provideBroadcastRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Provides the IPushRepository by passing an INetworkManager from the stored provider to
 * PushModule.providePushRepository. get() resolves the manager and delegates to the static
 * providePushRepository, which enforces a non-null result. create() takes the same arguments as
 * the constructor.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IPushRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class PushModule_ProvidePushRepositoryFactory implements Factory<IPushRepository> {
  private final PushModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  public PushModule_ProvidePushRepositoryFactory(PushModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public IPushRepository get() {
    // No instance is retained; each call re-queries the provider and re-runs the module method.
    return providePushRepository(module, networkManagerProvider.get());
  }

  public static PushModule_ProvidePushRepositoryFactory create(PushModule module,
      Provider<INetworkManager> networkManagerProvider) {
    return new PushModule_ProvidePushRepositoryFactory(module, networkManagerProvider);
  }

  public static IPushRepository providePushRepository(PushModule module,
      INetworkManager networkManager) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNull(module.providePushRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

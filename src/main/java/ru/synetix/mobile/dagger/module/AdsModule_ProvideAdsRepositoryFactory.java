/*
 * Supplies an IAdsRepository by asking AdsModule for one, built around a network manager taken
 * from a provider when it is requested. get() resolves the provider, then the static
 * provideAdsRepository calls the module and rejects a null result; callers that already hold a
 * manager can call that static method directly.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IAdsRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class AdsModule_ProvideAdsRepositoryFactory implements Factory<IAdsRepository> {
  private final AdsModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  public AdsModule_ProvideAdsRepositoryFactory(AdsModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public IAdsRepository get() {
    // The network manager is fetched on every get() call, not at construction, so the provider's
    // own scoping decides whether repeated calls share one manager.
    return provideAdsRepository(module, networkManagerProvider.get());
  }

  public static AdsModule_ProvideAdsRepositoryFactory create(AdsModule module,
      Provider<INetworkManager> networkManagerProvider) {
    return new AdsModule_ProvideAdsRepositoryFactory(module, networkManagerProvider);
  }

  public static IAdsRepository provideAdsRepository(AdsModule instance,
      INetworkManager networkManager) {
    return Preconditions.checkNotNull(instance.provideAdsRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds an ISubscriptionRepository by resolving INetworkManager from its provider and passing it
 * to SubscriptionModule.provideSubscriptionRepository. The network manager is fetched on each
 * get() call, not at construction, so the provider's own scoping decides whether repositories
 * share one manager.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ISubscriptionRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class SubscriptionModule_ProvideSubscriptionRepositoryFactory implements Factory<ISubscriptionRepository> {
  private final SubscriptionModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  public SubscriptionModule_ProvideSubscriptionRepositoryFactory(SubscriptionModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ISubscriptionRepository get() {
    // Nothing is cached here, so a second get() calls both the provider and the module again.
    return provideSubscriptionRepository(module, networkManagerProvider.get());
  }

  public static SubscriptionModule_ProvideSubscriptionRepositoryFactory create(
      SubscriptionModule module, Provider<INetworkManager> networkManagerProvider) {
    return new SubscriptionModule_ProvideSubscriptionRepositoryFactory(module, networkManagerProvider);
  }

  public static ISubscriptionRepository provideSubscriptionRepository(SubscriptionModule instance,
      INetworkManager networkManager) {
    // A null repository from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSubscriptionRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

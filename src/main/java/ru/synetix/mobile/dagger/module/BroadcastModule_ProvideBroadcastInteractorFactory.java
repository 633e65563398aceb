/*
 * Produces an IBroadcastInteractor from BroadcastModule, given a broadcast repository. get()
 * resolves the repository provider and hands the result, with the module, to the static
 * provideBroadcastInteractor; callers that already have a repository can call that static method
 * directly and skip the provider.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IBroadcastInteractor;
import ru.synetix.mobile.storage.repository.IBroadcastRepository;

public final class BroadcastModule_ProvideBroadcastInteractorFactory implements Factory<IBroadcastInteractor> {
  private final BroadcastModule module;

  private final Provider<IBroadcastRepository> broadcastRepositoryProvider;

  public BroadcastModule_ProvideBroadcastInteractorFactory(BroadcastModule module,
      Provider<IBroadcastRepository> broadcastRepositoryProvider) {
    this.module = module;
    this.broadcastRepositoryProvider = broadcastRepositoryProvider;
  }

  @Override
  public IBroadcastInteractor get() {
    // The provider is consulted on each get(), so whether the repository is fresh or shared
    // follows from that provider's scope, not from this class.
    return provideBroadcastInteractor(module, broadcastRepositoryProvider.get());
  }

  public static BroadcastModule_ProvideBroadcastInteractorFactory create(BroadcastModule module,
      Provider<IBroadcastRepository> broadcastRepositoryProvider) {
    return new BroadcastModule_ProvideBroadcastInteractorFactory(module, broadcastRepositoryProvider);
  }

  public static IBroadcastInteractor provideBroadcastInteractor(BroadcastModule instance,
      IBroadcastRepository broadcastRepository) {
    return Preconditions.checkNotNull(instance.provideBroadcastInteractor(broadcastRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the ICurrentUserRepository from five services: network manager, database manager,
 * recovery manager, activation manager and SharedEvents. The factory holds the CurrentUserModule
 * and a provider for each service, resolves all five on every get() and passes them to
 * CurrentUserModule.provideCurrentUserRepository, whose result must be non-null. Construction and
 * create() only store references, while the static provideCurrentUserRepository lets a caller
 * supply the services directly.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.service.SharedEvents;
import ru.synetix.mobile.storage.service.database.IDatabaseManager;
import ru.synetix.mobile.storage.service.network.IActivationManager;
import ru.synetix.mobile.storage.service.network.INetworkManager;
import ru.synetix.mobile.storage.service.network.IRecoveryManager;

public final class CurrentUserModule_ProvideCurrentUserRepositoryFactory implements Factory<ICurrentUserRepository> {
  private final CurrentUserModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<IDatabaseManager> dbManagerProvider;

  private final Provider<IRecoveryManager> recoveryManagerProvider;

  private final Provider<IActivationManager> activationManagerProvider;

  /**
   * SharedEvents is a class type rather than an interface like the other four dependencies, yet it
   * is injected the same way, through a Provider.
   */
  private final Provider<SharedEvents> sharedEventsProvider;

  /**
   * No provider is called here, so building the factory obtains none of the five services.
   */
  public CurrentUserModule_ProvideCurrentUserRepositoryFactory(CurrentUserModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<IDatabaseManager> dbManagerProvider,
      Provider<IRecoveryManager> recoveryManagerProvider,
      Provider<IActivationManager> activationManagerProvider,
      Provider<SharedEvents> sharedEventsProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.recoveryManagerProvider = recoveryManagerProvider;
    this.activationManagerProvider = activationManagerProvider;
    this.sharedEventsProvider = sharedEventsProvider;
  }

  @Override
  public ICurrentUserRepository get() {
    // Providers are called left to right, network manager first and SharedEvents last; an
    // exception from any of them prevents the later provider calls and the module call.
    return provideCurrentUserRepository(module, networkManagerProvider.get(), dbManagerProvider.get(), recoveryManagerProvider.get(), activationManagerProvider.get(), sharedEventsProvider.get());
  }

  public static CurrentUserModule_ProvideCurrentUserRepositoryFactory create(
      CurrentUserModule module, Provider<INetworkManager> networkManagerProvider,
      Provider<IDatabaseManager> dbManagerProvider,
      Provider<IRecoveryManager> recoveryManagerProvider,
      Provider<IActivationManager> activationManagerProvider,
      Provider<SharedEvents> sharedEventsProvider) {
    return new CurrentUserModule_ProvideCurrentUserRepositoryFactory(module, networkManagerProvider, dbManagerProvider, recoveryManagerProvider, activationManagerProvider, sharedEventsProvider);
  }

  public static ICurrentUserRepository provideCurrentUserRepository(CurrentUserModule instance,
      INetworkManager networkManager, IDatabaseManager dbManager,
      IRecoveryManager recoveryManager, IActivationManager activationManager,
      SharedEvents sharedEvents) {
    // The five services are forwarded in the same order as the parameters; a null repository from
    // the module is turned into NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCurrentUserRepository(networkManager, dbManager, recoveryManager, activationManager, sharedEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}

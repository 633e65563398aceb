/*
 * Builds CurrentUserRepository objects for Dagger from five dependencies: network, database,
 * recovery and activation managers plus a SharedEvents instance. Each is held as a provider from
 * construction, resolved together in get(), and passed by position through newInstance to the
 * repository constructor, so the parameter order in the constructor, create(), newInstance and the
 * constructor call must stay aligned.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.SharedEvents;
import ru.synetix.mobile.storage.service.database.IDatabaseManager;
import ru.synetix.mobile.storage.service.network.IActivationManager;
import ru.synetix.mobile.storage.service.network.INetworkManager;
import ru.synetix.mobile.storage.service.network.IRecoveryManager;

public final class CurrentUserRepository_Factory implements Factory<CurrentUserRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<IDatabaseManager> dbManagerProvider;

  private final Provider<IRecoveryManager> recoveryManagerProvider;

  private final Provider<IActivationManager> activationManagerProvider;

  private final Provider<SharedEvents> sharedEventsProvider;

  public CurrentUserRepository_Factory(Provider<INetworkManager> networkManagerProvider,
      Provider<IDatabaseManager> dbManagerProvider,
      Provider<IRecoveryManager> recoveryManagerProvider,
      Provider<IActivationManager> activationManagerProvider,
      Provider<SharedEvents> sharedEventsProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.recoveryManagerProvider = recoveryManagerProvider;
    this.activationManagerProvider = activationManagerProvider;
    this.sharedEventsProvider = sharedEventsProvider;
  }

  @Override
  public CurrentUserRepository get() {
    // The five providers are queried left to right on every call and a new repository is built
    // each time; a provider that throws stops the later ones from being asked.
    return newInstance(networkManagerProvider.get(), dbManagerProvider.get(), recoveryManagerProvider.get(), activationManagerProvider.get(), sharedEventsProvider.get());
  }

  public static CurrentUserRepository_Factory create(
      Provider<INetworkManager> networkManagerProvider, Provider<IDatabaseManager> dbManagerProvider,
      Provider<IRecoveryManager> recoveryManagerProvider,
      Provider<IActivationManager> activationManagerProvider,
      Provider<SharedEvents> sharedEventsProvider) {
    return new CurrentUserRepository_Factory(networkManagerProvider, dbManagerProvider, recoveryManagerProvider, activationManagerProvider, sharedEventsProvider);
  }

  /**
   * Lets code that already holds all five dependencies build the repository directly, with no
   * providers; the arguments go to the constructor in the same order they arrive.
   */
  public static CurrentUserRepository newInstance(INetworkManager networkManager,
      IDatabaseManager dbManager, IRecoveryManager recoveryManager,
      IActivationManager activationManager, SharedEvents sharedEvents) {
    return new CurrentUserRepository(networkManager, dbManager, recoveryManager, activationManager, sharedEvents);
  }
}

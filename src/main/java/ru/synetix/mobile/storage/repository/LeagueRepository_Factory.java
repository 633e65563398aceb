/*
 * Produces LeagueRepository objects for Dagger; the factory keeps providers for an INetworkManager
 * and a SharedEvents instance, resolves both when get() runs and passes them by position through
 * newInstance to the constructor.
 */
package ru.synetix.mobile.storage.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.SharedEvents;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class LeagueRepository_Factory implements Factory<LeagueRepository> {
  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<SharedEvents> sharedEventsProvider;

  public LeagueRepository_Factory(Provider<INetworkManager> networkManagerProvider,
      Provider<SharedEvents> sharedEventsProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.sharedEventsProvider = sharedEventsProvider;
  }

  @Override
  public LeagueRepository get() {
    // Resolution happens per call, left to right, so each get() yields a new repository built from
    // whatever the two providers return at that moment.
    return newInstance(networkManagerProvider.get(), sharedEventsProvider.get());
  }

  public static LeagueRepository_Factory create(Provider<INetworkManager> networkManagerProvider,
      Provider<SharedEvents> sharedEventsProvider) {
    return new LeagueRepository_Factory(networkManagerProvider, sharedEventsProvider);
  }

  public static LeagueRepository newInstance(INetworkManager networkManager,
      SharedEvents sharedEvents) {
    return new LeagueRepository(networkManager, sharedEvents);
  }
}

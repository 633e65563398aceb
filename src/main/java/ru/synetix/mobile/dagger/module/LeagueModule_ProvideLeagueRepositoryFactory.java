/*
 * Builds the league repository from a network manager and a SharedEvents object, both resolved
 * through providers on every get(). The resolved pair goes to
 * LeagueModule.provideLeagueRepository, and a null result becomes NullPointerException. The
 * factory caches neither the inputs nor the repository.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ILeagueRepository;
import ru.synetix.mobile.storage.service.SharedEvents;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class LeagueModule_ProvideLeagueRepositoryFactory implements Factory<ILeagueRepository> {
  private final LeagueModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  private final Provider<SharedEvents> sharedEventsProvider;

  public LeagueModule_ProvideLeagueRepositoryFactory(LeagueModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<SharedEvents> sharedEventsProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.sharedEventsProvider = sharedEventsProvider;
  }

  @Override
  public ILeagueRepository get() {
    // Left-to-right argument evaluation resolves the network manager before SharedEvents. A
    // failure in either one skips the module call.
    return provideLeagueRepository(module, networkManagerProvider.get(), sharedEventsProvider.get());
  }

  public static LeagueModule_ProvideLeagueRepositoryFactory create(LeagueModule module,
      Provider<INetworkManager> networkManagerProvider,
      Provider<SharedEvents> sharedEventsProvider) {
    return new LeagueModule_ProvideLeagueRepositoryFactory(module, networkManagerProvider, sharedEventsProvider);
  }

  /**
   * Lets callers pass ready instances directly; the null check covers only the returned
   * repository.
   */
  public static ILeagueRepository provideLeagueRepository(LeagueModule instance,
      INetworkManager networkManager, SharedEvents sharedEvents) {
    return Preconditions.checkNotNull(instance.provideLeagueRepository(networkManager, sharedEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}

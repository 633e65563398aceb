/*
 * Creates the league interactor from a league repository. Each get() resolves an ILeagueRepository
 * from leagueRepositoryProvider and passes it to LeagueModule.provideLeagueInteractor. The
 * module's result must be non-null, otherwise NullPointerException is thrown.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ILeagueInteractor;
import ru.synetix.mobile.storage.repository.ILeagueRepository;

public final class LeagueModule_ProvideLeagueInteractorFactory implements Factory<ILeagueInteractor> {
  private final LeagueModule module;

  /**
   * Read on every get(), so the interactor is built over whatever repository this provider returns
   * at call time.
   */
  private final Provider<ILeagueRepository> leagueRepositoryProvider;

  public LeagueModule_ProvideLeagueInteractorFactory(LeagueModule module,
      Provider<ILeagueRepository> leagueRepositoryProvider) {
    this.module = module;
    this.leagueRepositoryProvider = leagueRepositoryProvider;
  }

  @Override
  public ILeagueInteractor get() {
    return provideLeagueInteractor(module, leagueRepositoryProvider.get());
  }

  public static LeagueModule_ProvideLeagueInteractorFactory create(LeagueModule module,
      Provider<ILeagueRepository> leagueRepositoryProvider) {
    return new LeagueModule_ProvideLeagueInteractorFactory(module, leagueRepositoryProvider);
  }

  /**
   * Only the returned interactor is checked for null; the repository argument is forwarded as
   * given.
   */
  public static ILeagueInteractor provideLeagueInteractor(LeagueModule instance,
      ILeagueRepository leagueRepository) {
    return Preconditions.checkNotNull(instance.provideLeagueInteractor(leagueRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

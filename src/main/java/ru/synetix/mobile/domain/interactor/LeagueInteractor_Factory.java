/*
 * Builds LeagueInteractor objects. An ILeagueRepository provider is stored once, and each get call
 * pulls a repository from it and hands it to newInstance, which returns a newly constructed
 * interactor.
 */
package ru.synetix.mobile.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ILeagueRepository;

public final class LeagueInteractor_Factory implements Factory<LeagueInteractor> {
  private final Provider<ILeagueRepository> leagueRepositoryProvider;

  public LeagueInteractor_Factory(Provider<ILeagueRepository> leagueRepositoryProvider) {
    this.leagueRepositoryProvider = leagueRepositoryProvider;
  }

  @Override
  public LeagueInteractor get() {
    return newInstance(leagueRepositoryProvider.get());
  }

  public static LeagueInteractor_Factory create(
      Provider<ILeagueRepository> leagueRepositoryProvider) {
    return new LeagueInteractor_Factory(leagueRepositoryProvider);
  }

  /**
   * Lets a caller holding a repository build an interactor without going through a provider.
   */
  public static LeagueInteractor newInstance(ILeagueRepository leagueRepository) {
    return new LeagueInteractor(leagueRepository);
  }
}

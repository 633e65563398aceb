/*
 * Supplies a LeagueInfoPresenter with its league and current-user repositories. The constructor or
 * create keeps the two Providers. Each injectMembers call takes one value from each, league first,
 * and passes it to the static setter that writes the matching field.
 */
package ru.synetix.mobile.view.league.info;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.ILeagueRepository;

public final class LeagueInfoPresenter_MembersInjector implements MembersInjector<LeagueInfoPresenter> {
  private final Provider<ILeagueRepository> leagueRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  public LeagueInfoPresenter_MembersInjector(
      Provider<ILeagueRepository> leagueRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.leagueRepositoryProvider = leagueRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  public static MembersInjector<LeagueInfoPresenter> create(
      Provider<ILeagueRepository> leagueRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    return new LeagueInfoPresenter_MembersInjector(leagueRepositoryProvider, currentUserRepositoryProvider);
  }

  @Override
  public void injectMembers(LeagueInfoPresenter instance) {
    // If the league Provider throws, neither field is touched. If the user Provider throws, only
    // the league field has been updated.
    injectLeagueRepository(instance, leagueRepositoryProvider.get());
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
  }

  public static void injectLeagueRepository(LeagueInfoPresenter instance,
      ILeagueRepository leagueRepository) {
    instance.leagueRepository = leagueRepository;
  }

  /**
   * Like injectLeagueRepository, it can be used alone and checks neither argument.
   */
  public static void injectCurrentUserRepository(LeagueInfoPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }
}

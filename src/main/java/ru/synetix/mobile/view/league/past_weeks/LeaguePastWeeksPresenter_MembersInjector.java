/*
 * Supplies a LeaguePastWeeksPresenter with its ILeagueRepository. The provider passed to create or
 * to the constructor is asked for one value per injectMembers call, and injectLeagueRepository
 * assigns that value to the presenter's field.
 */
package ru.synetix.mobile.view.league.past_weeks;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ILeagueRepository;

public final class LeaguePastWeeksPresenter_MembersInjector implements MembersInjector<LeaguePastWeeksPresenter> {
  private final Provider<ILeagueRepository> leagueRepositoryProvider;

  public LeaguePastWeeksPresenter_MembersInjector(Provider<ILeagueRepository> leagueRepositoryProvider) {
    this.leagueRepositoryProvider = leagueRepositoryProvider;
  }

  @Override
  public void injectMembers(LeaguePastWeeksPresenter instance) {
    injectLeagueRepository(instance, leagueRepositoryProvider.get());
  }

  public static MembersInjector<LeaguePastWeeksPresenter> create(
      Provider<ILeagueRepository> leagueRepositoryProvider) {
    return new LeaguePastWeeksPresenter_MembersInjector(leagueRepositoryProvider);
  }

  public static void injectLeagueRepository(LeaguePastWeeksPresenter instance,
                                            ILeagueRepository leagueRepository) {
    // Replaces any previous repository without a check, so a null from the caller or from the
    // provider is stored as is.
    instance.leagueRepository = leagueRepository;
  }
}

/*
 * Gives a JoinLeaguePresenter its league repository. injectMembers takes one ILeagueRepository
 * from the provider held since construction and assigns it to the presenter's leagueRepository
 * field through injectLeagueRepository.
 */
package ru.synetix.mobile.view.league.join;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ILeagueRepository;

public final class JoinLeaguePresenter_MembersInjector implements MembersInjector<JoinLeaguePresenter> {
  
  private final Provider<ILeagueRepository> leagueRepositoryProvider;

  public JoinLeaguePresenter_MembersInjector(Provider<ILeagueRepository> leagueRepositoryProvider) {
    this.leagueRepositoryProvider = leagueRepositoryProvider;
  }

  @Override
  public void injectMembers(JoinLeaguePresenter instance) {
    injectLeagueRepository(instance, leagueRepositoryProvider.get());
  }

  public static MembersInjector<JoinLeaguePresenter> create(Provider<ILeagueRepository> leagueRepositoryProvider) {
    return new JoinLeaguePresenter_MembersInjector(leagueRepositoryProvider);
  }

  public static void injectLeagueRepository(JoinLeaguePresenter instance, ILeagueRepository leagueRepository) {
    // This is a plain assignment, so calling it again simply replaces the repository, and a null
    // argument is stored without a check.
    instance.leagueRepository = leagueRepository;
  }
}

/*
 * Sets only the presenter of a LeagueRulesFragment: injectMembers takes one JoinLeaguePresenter
 * from the stored provider and assigns it through injectPresenter.
 */
package ru.synetix.mobile.view.league.join;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeagueRulesFragment_MembersInjector implements MembersInjector<LeagueRulesFragment> {

    private final Provider<JoinLeaguePresenter> presenterProvider;

    public LeagueRulesFragment_MembersInjector(Provider<JoinLeaguePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(LeagueRulesFragment fragment) {
        // The provider is queried on every call, so injecting the same fragment twice may replace
        // its presenter with a different instance, depending on the binding's scope.
        injectPresenter(fragment, presenterProvider.get());
    }

    public static MembersInjector<LeagueRulesFragment> create(Provider<JoinLeaguePresenter> presenterProvider) {
        return new LeagueRulesFragment_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(LeagueRulesFragment instance, JoinLeaguePresenter presenter) {
        instance.presenter = presenter;
    }
}

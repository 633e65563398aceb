/*
 * Injects a JoinLeaguePresenter and a List of BackPressedListener into a LeagueOnboardingFragment.
 * It uses the same two fields, the same order and the same kind of static setters as the medal
 * fragment's injector. Each injectMembers call draws one fresh value from each provider.
 */
package ru.synetix.mobile.view.league.join;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import ru.synetix.mobile.view.BackPressedListener;

public final class LeagueOnboardingFragment_MembersInjector implements MembersInjector<LeagueOnboardingFragment> {
  private final Provider<JoinLeaguePresenter> presenterProvider;

  /**
   * Whether fragments injected at different times share one listener list depends on how this
   * provider's binding is scoped, since get is called on every injection.
   */
  private final Provider<List<BackPressedListener>> backProcessorsProvider;

  public LeagueOnboardingFragment_MembersInjector(Provider<JoinLeaguePresenter> presenterProvider,
                                                  Provider<List<BackPressedListener>> backProcessorsProvider) {
    this.presenterProvider = presenterProvider;
    this.backProcessorsProvider = backProcessorsProvider;
  }

  @Override
  public void injectMembers(LeagueOnboardingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    // The presenter is assigned first, so a failure in the back-processors provider still leaves
    // the fragment with a presenter but no new listener list.
    injectBackProcessors(instance, backProcessorsProvider.get());
  }

  public static MembersInjector<LeagueOnboardingFragment> create(
      Provider<JoinLeaguePresenter> presenterProvider,
      Provider<List<BackPressedListener>> backProcessorsProvider) {
    return new LeagueOnboardingFragment_MembersInjector(presenterProvider, backProcessorsProvider);
  }

  public static void injectPresenter(LeagueOnboardingFragment instance,
                                     JoinLeaguePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBackProcessors(LeagueOnboardingFragment instance,
                                          List<BackPressedListener> backProcessors) {
    // Overwrites backProcessors with the given reference. An empty list leaves the field holding
    // no listeners, and null is stored as is.
    instance.backProcessors = backProcessors;
  }
}

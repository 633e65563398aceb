/*
 * Sets the presenter and the list of back-press listeners on a LeagueFirstMedalFragment. The
 * constructor keeps both providers, and injectMembers takes one value from each, presenter first.
 * The static setters assign the fragment's fields and can also be called on their own to set one
 * field.
 */
package ru.synetix.mobile.view.league.join;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import ru.synetix.mobile.view.BackPressedListener;

public final class LeagueFirstMedalFragment_MembersInjector implements MembersInjector<LeagueFirstMedalFragment> {
  private final Provider<JoinLeaguePresenter> presenterProvider;

  /**
   * The list is provided as a single object, so the fragment holds that exact List reference and
   * not a copy made here.
   */
  private final Provider<List<BackPressedListener>> backProcessorsProvider;

  public LeagueFirstMedalFragment_MembersInjector(Provider<JoinLeaguePresenter> presenterProvider,
                                                  Provider<List<BackPressedListener>> backProcessorsProvider) {
    this.presenterProvider = presenterProvider;
    this.backProcessorsProvider = backProcessorsProvider;
  }

  @Override
  public void injectMembers(LeagueFirstMedalFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    // This runs after the presenter is set. If the presenter provider throws, this line is never
    // reached and backProcessors keeps whatever value it had before.
    injectBackProcessors(instance, backProcessorsProvider.get());
  }

  public static MembersInjector<LeagueFirstMedalFragment> create(
      Provider<JoinLeaguePresenter> presenterProvider,
      Provider<List<BackPressedListener>> backProcessorsProvider) {
    return new LeagueFirstMedalFragment_MembersInjector(presenterProvider, backProcessorsProvider);
  }

  public static void injectPresenter(LeagueFirstMedalFragment instance,
                                     JoinLeaguePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBackProcessors(LeagueFirstMedalFragment instance,
                                          List<BackPressedListener> backProcessors) {
    instance.backProcessors = backProcessors;
  }
}

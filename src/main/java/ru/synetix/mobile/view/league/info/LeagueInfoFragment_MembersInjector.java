/*
 * Prepares a LeagueInfoFragment by writing four fields from Providers stored at construction. The
 * navigation manager, screen result provider and orientation controller are set through
 * NavigationFragment_MembersInjector's static methods. The presenter is set through
 * injectPresenter, which also serves callers that have a StatePresenter in hand and no Provider.
 */
package ru.synetix.mobile.view.league.info;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.StatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class LeagueInfoFragment_MembersInjector implements MembersInjector<LeagueInfoFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * The presenter is typed as StatePresenter, so the fragment receives whichever StatePresenter
   * binding this Provider supplies.
   */
  private final Provider<StatePresenter> presenterProvider;

  public LeagueInfoFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<StatePresenter> presenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeagueInfoFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<StatePresenter> presenterProvider) {
    return new LeagueInfoFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LeagueInfoFragment instance) {
    // Values are fetched and assigned one at a time in this order, so a failure in a later get()
    // leaves the earlier fields already set.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field write. A null presenter is accepted, and a null fragment throws
   * NullPointerException.
   */
  public static void injectPresenter(LeagueInfoFragment instance, StatePresenter presenter) {
    instance.presenter = presenter;
  }
}

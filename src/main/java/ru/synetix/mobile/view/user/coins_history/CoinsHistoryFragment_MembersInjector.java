/*
 * Wires a CoinsHistoryFragment with four dependencies held as Providers. injectMembers first
 * passes the fragment to NavigationFragment_MembersInjector's static setters for the navigation
 * manager, screen result provider and orientation controller, then stores the state presenter
 * through its own injectPresenter. No provider is touched until injectMembers runs, and then each
 * is queried exactly once.
 */
package ru.synetix.mobile.view.user.coins_history;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class CoinsHistoryFragment_MembersInjector implements MembersInjector<CoinsHistoryFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * This presenter is generic over the four CoinsHistory types. The binding must therefore provide
   * an IStatePresenter with exactly these type arguments.
   */
  private final Provider<IStatePresenter<CoinsHistoryState, CoinsHistoryMutation, CoinsHistoryAction, CoinsHistoryInitialData>> presenterProvider;

  public CoinsHistoryFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<CoinsHistoryState, CoinsHistoryMutation, CoinsHistoryAction, CoinsHistoryInitialData>> presenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CoinsHistoryFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<CoinsHistoryState, CoinsHistoryMutation, CoinsHistoryAction, CoinsHistoryInitialData>> presenterProvider) {
    return new CoinsHistoryFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CoinsHistoryFragment instance) {
    // The navigation-level fields are filled by the shared setters of
    // NavigationFragment_MembersInjector rather than copied here, so changes to those fields live
    // in one place. They are set before the presenter.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This static setter can be used on its own to swap in a presenter, for example a prepared one,
   * without calling any provider.
   */
  public static void injectPresenter(CoinsHistoryFragment instance,
      IStatePresenter<CoinsHistoryState, CoinsHistoryMutation, CoinsHistoryAction, CoinsHistoryInitialData> presenter) {
    instance.presenter = presenter;
  }
}

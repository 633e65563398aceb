/*
 * Injects an XpHistoryFragment's fields from four Providers held since construction. injectMembers
 * first fills the three fields shared with its navigation base type by calling the static setters
 * of NavigationFragment_MembersInjector, then sets the presenter through the static
 * injectPresenter. Each Provider is asked for a fresh value on every injectMembers call, so
 * sharing across fragments depends on the bindings behind them.
 */
package ru.synetix.mobile.view.user.xp.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class XpHistoryFragment_MembersInjector implements MembersInjector<XpHistoryFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * The presenter is typed by the XP history state, mutation, action and initial-data types, so
   * only a provider for exactly that combination fits here.
   */
  private final Provider<IStatePresenter<XpHistoryState,XpHistoryMutation,XpHistoryAction,XpHistoryInitialData>> presenterProvider;

  public XpHistoryFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<XpHistoryState,XpHistoryMutation,XpHistoryAction,XpHistoryInitialData>> presenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<XpHistoryFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<XpHistoryState,XpHistoryMutation,XpHistoryAction,XpHistoryInitialData>> presenterProvider) {
    return new XpHistoryFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(XpHistoryFragment instance) {
    // The inherited fields go through the base type's injector rather than being written here, and
    // all three are set before the presenter within the same call.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(XpHistoryFragment instance,
      IStatePresenter<XpHistoryState,XpHistoryMutation,XpHistoryAction,XpHistoryInitialData> presenter) {
    // A direct field write, so presenter must be visible from this package; nothing checks the
    // value for null.
    instance.presenter = presenter;
  }
}

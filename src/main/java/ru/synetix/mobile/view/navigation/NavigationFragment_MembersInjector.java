/*
 * Fills the three injectable fields of a NavigationFragment from Dagger providers. The injector
 * holds one Provider per dependency. injectMembers asks each provider for a value and passes it to
 * a static setter that writes the fragment's field directly. The static setters can also be called
 * alone to set a single field, so those fields must be reachable from this package and cannot be
 * private. Fields are filled in a fixed order: navigation manager, then screen result provider,
 * then orientation controller.
 */
package ru.synetix.mobile.view.navigation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.screenresult.ScreenResult;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

/**
 * Result only carries the fragment's generic type through to the MembersInjector signature; no
 * method reads it.
 */
public final class NavigationFragment_MembersInjector<Result extends ScreenResult> implements MembersInjector<NavigationFragment<Result>> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  public NavigationFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
  }

  public static <Result extends ScreenResult> MembersInjector<NavigationFragment<Result>> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider) {
    return new NavigationFragment_MembersInjector<Result>(navigationManagerProvider, screenResultProvider, orientationControllerProvider);
  }

  /**
   * get() runs at every injection, so whether fragments share one instance depends on how each
   * binding is scoped, not on this class.
   */
  @Override
  public void injectMembers(NavigationFragment<Result> instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectScreenResultProvider(instance, screenResultProvider.get());
    injectOrientationController(instance, orientationControllerProvider.get());
  }

  public static <Result extends ScreenResult> void injectNavigationManager(
      NavigationFragment<Result> instance, NavigationManager navigationManager) {
    // A plain field assignment: it runs no checks and replaces any value already there, null
    // included.
    instance.navigationManager = navigationManager;
  }

  public static <Result extends ScreenResult> void injectScreenResultProvider(
      NavigationFragment<Result> instance, ScreenResultProvider screenResultProvider) {
    instance.screenResultProvider = screenResultProvider;
  }

  public static <Result extends ScreenResult> void injectOrientationController(
      NavigationFragment<Result> instance, OrientationController orientationController) {
    instance.orientationController = orientationController;
  }
}

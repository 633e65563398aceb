/*
 * Fills a HomeStartFragment's fields from four providers that are held from construction onward.
 * injectMembers sets the navigation manager, the screen result provider and the orientation
 * controller through the shared NavigationFragment_MembersInjector setters, then sets the
 * presenter through injectPresenter. Unlike the tags screen, the presenter here is the concrete
 * HomeStartPresenter class rather than a generic state-presenter interface.
 */
package ru.synetix.mobile.view.start.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class HomeStartFragment_MembersInjector implements MembersInjector<HomeStartFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * Because the provider is typed to HomeStartPresenter, only that class or a subclass can be
   * supplied as the presenter.
   */
  private final Provider<HomeStartPresenter> presenterProvider;

  public HomeStartFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<HomeStartPresenter> presenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeStartFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<HomeStartPresenter> presenterProvider) {
    return new HomeStartFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HomeStartFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    // The presenter is set last, after the navigation fields. Each provider is asked once per
    // injectMembers call.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is a plain field assignment with no null check, and it can be called without any
   * provider.
   */
  public static void injectPresenter(HomeStartFragment instance, HomeStartPresenter presenter) {
    instance.presenter = presenter;
  }
}

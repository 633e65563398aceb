/*
 * Fills a SubscriptionsFragment's dependencies for Dagger in two steps. First the navigation
 * manager, screen-result provider and orientation controller are set through
 * NavigationFragment_MembersInjector's static setters; then the fragment's own presenter field is
 * set here. Four providers are held, and each is asked once per injectMembers call.
 */
package ru.synetix.mobile.view.start.subs;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class SubscriptionsFragment_MembersInjector implements MembersInjector<SubscriptionsFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  private final Provider<SubscriptionsPresenter> presenterProvider;

  public SubscriptionsFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<SubscriptionsPresenter> presenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscriptionsFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<SubscriptionsPresenter> presenterProvider) {
    return new SubscriptionsFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionsFragment instance) {
    // The base injector's setters fill the fields inherited from the navigation base, since this
    // injector has none of its own for them. The presenter comes last, after those three are in
    // place.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SubscriptionsFragment instance,
      SubscriptionsPresenter presenter) {
    // The field is written directly, so it must not be private for this assignment to compile.
    // There is no null check, so a null presenter from the provider is stored as is.
    instance.presenter = presenter;
  }
}

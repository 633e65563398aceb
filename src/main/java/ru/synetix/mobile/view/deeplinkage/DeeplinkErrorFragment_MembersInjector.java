/*
 * Sets up a DeeplinkErrorFragment in two parts. Three navigation fields are written through
 * NavigationFragment_MembersInjector's static methods, and the DeeplinkProcessor field through
 * this class's own injectDeeplinkProcessor. All four values come from Providers captured by the
 * constructor or create, and each is asked once per injectMembers call.
 */
package ru.synetix.mobile.view.deeplinkage;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.start.DeeplinkProcessor;
import ru.synetix.mobile.view.stream.OrientationController;

public final class DeeplinkErrorFragment_MembersInjector implements MembersInjector<DeeplinkErrorFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * This field is itself a Provider of ScreenResultProvider, so calling get() on it yields the
   * ScreenResultProvider instance, not another Provider.
   */
  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  private final Provider<DeeplinkProcessor> deeplinkProcessorProvider;

  public DeeplinkErrorFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<DeeplinkProcessor> deeplinkProcessorProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.deeplinkProcessorProvider = deeplinkProcessorProvider;
  }

  public static MembersInjector<DeeplinkErrorFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<DeeplinkProcessor> deeplinkProcessorProvider) {
    return new DeeplinkErrorFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, deeplinkProcessorProvider);
  }

  @Override
  public void injectMembers(DeeplinkErrorFragment instance) {
    // The navigation fields are filled first, in the fixed order manager, screen result provider,
    // orientation controller. Passing the fragment to the shared helper compiles only because
    // DeeplinkErrorFragment is assignable to that helper's parameter type.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectDeeplinkProcessor(instance, deeplinkProcessorProvider.get());
  }

  /**
   * Only the processor field is set here; the other three are left to
   * NavigationFragment_MembersInjector.
   */
  public static void injectDeeplinkProcessor(DeeplinkErrorFragment instance,
      DeeplinkProcessor deeplinkProcessor) {
    instance.deeplinkProcessor = deeplinkProcessor;
  }
}

/*
 * Supplies a MainActivity with six dependencies after it has been created: the CommonRequests
 * object, the navigation manager, a deeplink processor, an app-version interactor, the orientation
 * controller and the screen result provider. The constructor only stores the six providers.
 * injectMembers asks each provider for one value in that order and passes it to a matching public
 * static setter that assigns the activity field. Unlike the fragment injectors, this class sets
 * the navigation manager, screen result provider and orientation controller through its own
 * setters rather than through NavigationFragment_MembersInjector.
 */
package ru.synetix.mobile.view.start;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IAppVersionInteractor;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CommonRequests> commonRequestsProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<DeeplinkProcessor> deeplinkProcessorProvider;

  private final Provider<IAppVersionInteractor> appVersionInteractorProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  /**
   * The parameter order differs from the fragment injectors: screenResultProvider comes last here,
   * after the orientation controller.
   */
  public MainActivity_MembersInjector(
      Provider<CommonRequests> commonRequestsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<DeeplinkProcessor> deeplinkProcessorProvider,
      Provider<IAppVersionInteractor> appVersionInteractorProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<ScreenResultProvider> screenResultProvider) {
    this.commonRequestsProvider = commonRequestsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.deeplinkProcessorProvider = deeplinkProcessorProvider;
    this.appVersionInteractorProvider = appVersionInteractorProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.screenResultProvider = screenResultProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<CommonRequests> commonRequestsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<DeeplinkProcessor> deeplinkProcessorProvider,
      Provider<IAppVersionInteractor> appVersionInteractorProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<ScreenResultProvider> screenResultProvider) {
    // Builds a new injector on each call, with no caching.
    return new MainActivity_MembersInjector(commonRequestsProvider, navigationManagerProvider, deeplinkProcessorProvider, appVersionInteractorProvider, orientationControllerProvider, screenResultProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each provider is called exactly once per injection, in the order of the six lines below. A
    // provider whose get() throws leaves every later field of this call unassigned.
    injectCommonRequests(instance, commonRequestsProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectDeeplinkProcessor(instance, deeplinkProcessorProvider.get());
    injectAppVersionInteractor(instance, appVersionInteractorProvider.get());
    injectOrientationController(instance, orientationControllerProvider.get());
    injectScreenResultProvider(instance, screenResultProvider.get());
  }

  public static void injectCommonRequests(MainActivity instance, CommonRequests commonRequests) {
    instance.commonRequests = commonRequests;
  }

  public static void injectNavigationManager(MainActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectDeeplinkProcessor(MainActivity instance,
      DeeplinkProcessor deeplinkProcessor) {
    instance.deeplinkProcessor = deeplinkProcessor;
  }

  public static void injectAppVersionInteractor(MainActivity instance,
      IAppVersionInteractor appVersionInteractor) {
    instance.appVersionInteractor = appVersionInteractor;
  }

  public static void injectOrientationController(MainActivity instance,
      OrientationController orientationController) {
    // Like the other setters, this overwrites any earlier value and accepts null.
    instance.orientationController = orientationController;
  }

  public static void injectScreenResultProvider(MainActivity instance,
      ScreenResultProvider screenResultProvider) {
    instance.screenResultProvider = screenResultProvider;
  }
}

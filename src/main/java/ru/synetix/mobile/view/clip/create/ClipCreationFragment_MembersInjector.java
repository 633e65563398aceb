/*
 * Fills a ClipCreationFragment's injected fields from four Dagger providers. The constructor and
 * create only store the providers, and nothing is fetched until injectMembers runs. injectMembers
 * calls get on each provider and passes the results to static setters. The three navigation fields
 * are set through NavigationFragment_MembersInjector's helpers before this class sets the
 * presenter, so the inherited fields are filled ahead of the fragment's own.
 */
package ru.synetix.mobile.view.clip.create;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class ClipCreationFragment_MembersInjector implements MembersInjector<ClipCreationFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * The provider carries the full state, mutation, action and init-data type parameters, so only a
   * presenter of exactly that shape can be supplied.
   */
  private final Provider<IStatePresenter<ClipCreationState, ClipCreationMutation, ClipCreationAction, ClipCreationInitData>> presenterProvider;

  public ClipCreationFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<ClipCreationState, ClipCreationMutation, ClipCreationAction, ClipCreationInitData>> presenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClipCreationFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<ClipCreationState, ClipCreationMutation, ClipCreationAction, ClipCreationInitData>> presenterProvider) {
    return new ClipCreationFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ClipCreationFragment instance) {
    // Each get happens during this call, so a provider that creates instances yields separate
    // objects for every fragment injected.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter in ClipCreationFragment cannot be private and must be
   * visible from this package; a null argument is stored without any check.
   */
  public static void injectPresenter(ClipCreationFragment instance,
      IStatePresenter<ClipCreationState, ClipCreationMutation, ClipCreationAction, ClipCreationInitData> presenter) {
    instance.presenter = presenter;
  }
}

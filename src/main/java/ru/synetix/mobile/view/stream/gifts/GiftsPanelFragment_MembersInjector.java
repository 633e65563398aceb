/*
 * Dagger members injector for `GiftsPanelFragment`, holding four providers. `injectMembers` calls
 * each provider once per injection. It fills the three fields declared on the navigation base
 * fragment through `NavigationFragment_MembersInjector`'s static helpers, then sets the panel's
 * own presenter. `create` is the static factory Dagger uses to build the injector.
 */
package ru.synetix.mobile.view.stream.gifts;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class GiftsPanelFragment_MembersInjector implements MembersInjector<GiftsPanelFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * The presenter is typed by the panel's state, mutation, action and init-data types, so a
   * presenter for another screen cannot be bound here.
   */
  private final Provider<IStatePresenter<GiftsPanelState, GiftsPanelMutation, GiftsPanelAction, GiftsPanelInitData>> presenterProvider;

  public GiftsPanelFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<GiftsPanelState, GiftsPanelMutation, GiftsPanelAction, GiftsPanelInitData>> presenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GiftsPanelFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<GiftsPanelState, GiftsPanelMutation, GiftsPanelAction, GiftsPanelInitData>> presenterProvider) {
    return new GiftsPanelFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(GiftsPanelFragment instance) {
    // Base-class fields are injected first and the subclass field last; each `get()` may return a
    // new or shared instance depending on the provider's scope.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GiftsPanelFragment instance,
      IStatePresenter<GiftsPanelState, GiftsPanelMutation, GiftsPanelAction, GiftsPanelInitData> presenter) {
    // Writes the field directly, so `presenter` must stay visible to this package; the static
    // method also lets other injectors set it without an instance of this class.
    instance.presenter = presenter;
  }
}

/*
 * Writes five dependencies into a ClipFragment that already exists. The constructor and create
 * only keep the providers. Each injectMembers call asks every provider for one value, in a fixed
 * order, and writes the inherited navigation fields before the clip presenter and the player
 * presenter. Each public static setter writes a single field, so it can be called on its own, as
 * injectMembers does for the inherited fields through NavigationFragment_MembersInjector.
 */
package ru.synetix.mobile.view.clip.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;
import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.player.PlayerAction;
import ru.synetix.mobile.view.player.PlayerMutation;
import ru.synetix.mobile.view.player.PlayerState;
import ru.synetix.mobile.view.stream.OrientationController;

/**
 * Fills a ClipFragment: first the three members it inherits, through
 * NavigationFragment_MembersInjector's static setters, then its screen presenter and its player
 * presenter.
 */
public final class ClipFragment_MembersInjector implements MembersInjector<ClipFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * Typed with the clip screen's state, mutation, action and init-data types, so the value is
   * stored without a cast.
   */
  private final Provider<IStatePresenter<ClipState, ClipMutation, ClipAction, ClipInitData>> presenterProvider;

  /**
   * The player presenter is bound under the raw IStatePresenter key, see ClipScreenModule.
   */
  private final Provider<IStatePresenter> playerPresenterProvider;

  /**
   * Nothing is fetched here; get() is called only in injectMembers, so each injection receives
   * whatever instance the provider hands out at that moment.
   */
  public ClipFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<ClipState, ClipMutation, ClipAction, ClipInitData>> presenterProvider,
      Provider<IStatePresenter> playerPresenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
    this.playerPresenterProvider = playerPresenterProvider;
  }

  /**
   * Does the same as the constructor, but the result is typed as the MembersInjector interface.
   */
  public static MembersInjector<ClipFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<ClipState, ClipMutation, ClipAction, ClipInitData>> presenterProvider,
      Provider<IStatePresenter> playerPresenterProvider) {
    return new ClipFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider, playerPresenterProvider);
  }

  @Override
  public void injectMembers(ClipFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    // The presenter is taken from its provider only at this point, after the three inherited
    // fields are already set.
    injectPresenter(instance, presenterProvider.get());
    injectPlayerPresenter(instance, playerPresenterProvider.get());
  }

  public static void injectPresenter(ClipFragment instance,
      IStatePresenter<ClipState, ClipMutation, ClipAction, ClipInitData> presenter) {
    instance.presenter = presenter;
  }

  /**
   * The raw presenter is stored as the player presenter the fragment's views expect.
   */
  @SuppressWarnings("unchecked")
  public static void injectPlayerPresenter(ClipFragment instance, IStatePresenter playerPresenter) {
    // The cast is unchecked because type arguments are erased at run time. A presenter with other
    // type arguments passes here, and any mismatch shows only when its state or actions are used
    // as player types.
    instance.playerPresenter = (IStatePresenter<PlayerState, PlayerMutation, PlayerAction, Unit>) playerPresenter;
  }
}

/*
 * Sets the four injected fields of an existing ChannelFragment: three navigation-related fields
 * and its own state presenter. injectMembers pulls one value from each stored Provider. It hands
 * the first three to the static setters of NavigationFragment_MembersInjector, then sets the
 * presenter through its own injectPresenter. The order is navigation manager, screen result
 * provider, orientation controller, presenter, so the navigation fields are in place before the
 * presenter is assigned.
 */
package ru.synetix.mobile.view.channel.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelFragment_MembersInjector implements MembersInjector<ChannelFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  // The presenter is typed by the channel screen's state, mutation, action and init-data types, so
  // only a presenter for those four types can be supplied.
  private final Provider<IStatePresenter<ChannelState, ChannelMutation, ChannelAction, ChannelInitData>> presenterProvider;

  public ChannelFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<ChannelState, ChannelMutation, ChannelAction, ChannelInitData>> presenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<ChannelState, ChannelMutation, ChannelAction, ChannelInitData>> presenterProvider) {
    return new ChannelFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChannelFragment instance) {
    // The navigation fields are written by the navigation fragment's injector rather than here, so
    // the setter for each of those fields is kept in one place.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  // Static, so it can be called without an injector instance; it only assigns the field and does
  // no null check.
  public static void injectPresenter(ChannelFragment instance,
      IStatePresenter<ChannelState, ChannelMutation, ChannelAction, ChannelInitData> presenter) {
    instance.presenter = presenter;
  }
}

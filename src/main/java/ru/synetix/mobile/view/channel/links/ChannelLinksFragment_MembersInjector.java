/*
 * A Dagger MembersInjector that fills the injectable fields of an existing ChannelLinksFragment.
 * It holds four providers and, in injectMembers, takes one value from each. Three of the values go
 * through NavigationFragment_MembersInjector's static setters, and the presenter goes through this
 * class's own setter.
 */
package ru.synetix.mobile.view.channel.links;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class ChannelLinksFragment_MembersInjector implements MembersInjector<ChannelLinksFragment> {
  /**
   * Each provider is queried once per injectMembers call, so scoping decides whether fragments
   * share an instance.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  private final Provider<ChannelLinksPresenter> presenterProvider;

  public ChannelLinksFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<ChannelLinksPresenter> presenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelLinksFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<ChannelLinksPresenter> presenterProvider) {
    // Static factory that only wraps the four providers; it does no work of its own.
    return new ChannelLinksFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChannelLinksFragment instance) {
    // Fills the three navigation fields through the NavigationFragment_MembersInjector setters
    // first, then the presenter, each from a fresh provider call.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so ChannelLinksFragment.presenter must be visible within this
   * package; it can also be called on its own to set a presenter without the providers.
   */
  public static void injectPresenter(ChannelLinksFragment instance, ChannelLinksPresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Injects a ChannelSettingsFragment with the four dependencies of its base fragment plus a Holder
 * of SettingsChannelInfo. The inherited fields go through the static setters of
 * NavigationFragment_MembersInjector and BaseChannelSettingsFragment_MembersInjector, so a change
 * to those setters also changes what this injector does. The only field this class sets itself is
 * newChannelInfo, through injectNewChannelInfo.
 */
package ru.synetix.mobile.view.settings.channel;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.util.types.Holder;
import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class ChannelSettingsFragment_MembersInjector implements MembersInjector<ChannelSettingsFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  private final Provider<IStatePresenter> presenterProvider;

  /**
   * The fragment receives the Holder from this provider, not a SettingsChannelInfo value.
   */
  private final Provider<Holder<SettingsChannelInfo>> newChannelInfoProvider;

  public ChannelSettingsFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter> presenterProvider,
      Provider<Holder<SettingsChannelInfo>> newChannelInfoProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
    this.newChannelInfoProvider = newChannelInfoProvider;
  }

  /**
   * A static factory that matches the constructor argument for argument; the arguments must be
   * given in the same order as the constructor's.
   */
  public static MembersInjector<ChannelSettingsFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter> presenterProvider,
      Provider<Holder<SettingsChannelInfo>> newChannelInfoProvider) {
    return new ChannelSettingsFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider, newChannelInfoProvider);
  }

  /**
   * Fields are filled from the outermost superclass inward, and newChannelInfo is set last; each
   * provider's get() runs once per injection.
   */
  @Override
  public void injectMembers(ChannelSettingsFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    BaseChannelSettingsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // The holder is fetched from its provider only now, after the presenter is set.
    injectNewChannelInfo(instance, newChannelInfoProvider.get());
  }

  /**
   * Assigns the field directly, so newChannelInfo must be visible to this package; it can be
   * called on its own with a ready holder.
   */
  public static void injectNewChannelInfo(ChannelSettingsFragment instance,
      Holder<SettingsChannelInfo> newChannelInfo) {
    instance.newChannelInfo = newChannelInfo;
  }
}

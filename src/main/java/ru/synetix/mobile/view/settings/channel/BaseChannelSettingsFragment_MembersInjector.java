/*
 * Fills the injectable fields of a BaseChannelSettingsFragment from four providers. Each call to
 * injectMembers takes one value from each provider. It hands the navigation manager, screen result
 * provider and orientation controller to the static setters of NavigationFragment_MembersInjector.
 * It then stores the presenter through injectPresenter, which
 * ChannelSettingsFragment_MembersInjector also reuses.
 */
package ru.synetix.mobile.view.settings.channel;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResult;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

/**
 * Result only carries the fragment's type through, so one injector serves a fragment of any
 * ScreenResult subtype; none of the providers depend on it.
 */
public final class BaseChannelSettingsFragment_MembersInjector<Result extends ScreenResult> implements MembersInjector<BaseChannelSettingsFragment<Result>> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  private final Provider<IStatePresenter> presenterProvider;

  /**
   * The providers are only stored here; get() runs inside injectMembers, so the instances are
   * fetched at injection time, not at construction.
   */
  public BaseChannelSettingsFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter> presenterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as the constructor, with Result inferred from the call site.
   */
  public static <Result extends ScreenResult> MembersInjector<BaseChannelSettingsFragment<Result>> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter> presenterProvider) {
    return new BaseChannelSettingsFragment_MembersInjector<Result>(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseChannelSettingsFragment<Result> instance) {
    // Inherited navigation fields are set before the presenter, so the superclass fields are
    // filled first.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static <Result extends ScreenResult> void injectPresenter(
      BaseChannelSettingsFragment<Result> instance, IStatePresenter presenter) {
    // Writes the field directly, so presenter must be visible to this package; being static, it
    // can set the field with a ready instance and no provider.
    instance.presenter = presenter;
  }
}

/*
 * Sets the four dependencies of a PlayerFragment. injectMembers takes one value from each stored
 * Provider and hands it to a static setter, which writes the matching fragment field directly, so
 * PlayerFragment must keep those fields visible to this package. The static setters can also be
 * called on their own with values obtained some other way.
 */
package ru.synetix.mobile.view.stream.player;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.stream.OrientationController;
import ru.synetix.mobile.view.stream.StreamPresenter;
import ru.synetix.mobile.view.stream.StreamScreenEvent;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider<StreamPresenter> presenterProvider;

  private final Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public PlayerFragment_MembersInjector(Provider<StreamPresenter> presenterProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<OrientationController> orientationControllerProvider) {
    this.presenterProvider = presenterProvider;
    this.streamScreenEventsProvider = streamScreenEventsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.orientationControllerProvider = orientationControllerProvider;
  }

  /**
   * Does the same as the constructor, but returns the MembersInjector interface so callers never
   * depend on this class by name.
   */
  public static MembersInjector<PlayerFragment> create(
      Provider<StreamPresenter> presenterProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<OrientationController> orientationControllerProvider) {
    return new PlayerFragment_MembersInjector(presenterProvider, streamScreenEventsProvider, navigationManagerProvider, orientationControllerProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    // Each injectMembers call invokes get() on every provider in this fixed order: presenter,
    // event subject, navigation manager, orientation controller. Whether get() returns a fresh or
    // a shared object depends on the provider, not on this class.
    injectPresenter(instance, presenterProvider.get());
    injectStreamScreenEvents(instance, streamScreenEventsProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectOrientationController(instance, orientationControllerProvider.get());
  }

  public static void injectPresenter(PlayerFragment instance, StreamPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStreamScreenEvents(PlayerFragment instance,
      Subject<StreamScreenEvent> streamScreenEvents) {
    // The subject is stored as given, so if the provider hands the same subject to other objects,
    // they and the fragment see the same StreamScreenEvent stream.
    instance.streamScreenEvents = streamScreenEvents;
  }

  public static void injectNavigationManager(PlayerFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectOrientationController(PlayerFragment instance,
      OrientationController orientationController) {
    instance.orientationController = orientationController;
  }
}

/*
 * Fills six fields of a StreamFragment: three navigation fields and three stream ones (the
 * presenter and two event subjects). The constructor or create stores one Provider per field, and
 * injectMembers later calls get() on each and hands the result to a static setter. The navigation
 * setters belong to NavigationFragment_MembersInjector, so those fields are written through that
 * class. The three static setters here cover the stream fields only.
 */
package ru.synetix.mobile.view.stream;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;

public final class StreamFragment_MembersInjector implements MembersInjector<StreamFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  private final Provider<StreamPresenter> presenterProvider;

  private final Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider;

  private final Provider<Subject<LongLivingStreamScreenEvent>> longLivingEventsProvider;

  public StreamFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<StreamPresenter> presenterProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider,
      Provider<Subject<LongLivingStreamScreenEvent>> longLivingEventsProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
    this.streamScreenEventsProvider = streamScreenEventsProvider;
    this.longLivingEventsProvider = longLivingEventsProvider;
  }

  public static MembersInjector<StreamFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<StreamPresenter> presenterProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider,
      Provider<Subject<LongLivingStreamScreenEvent>> longLivingEventsProvider) {
    return new StreamFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider, streamScreenEventsProvider, longLivingEventsProvider);
  }

  @Override
  public void injectMembers(StreamFragment instance) {
    // Navigation fields are assigned before the stream ones. Each get() happens at injection time,
    // so if a Provider throws, the fields after it stay unset.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // Both values are RxJava Subjects, which act as observer and observable at once. Whether the
    // fragment gets a fresh or a shared instance depends on each Provider's binding.
    injectStreamScreenEvents(instance, streamScreenEventsProvider.get());
    injectLongLivingEvents(instance, longLivingEventsProvider.get());
  }

  /**
   * The static setters let a caller assign one field with a value already in hand, skipping the
   * Provider. They store whatever is passed, null included.
   */
  public static void injectPresenter(StreamFragment instance, StreamPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStreamScreenEvents(StreamFragment instance,
      Subject<StreamScreenEvent> streamScreenEvents) {
    instance.streamScreenEvents = streamScreenEvents;
  }

  public static void injectLongLivingEvents(StreamFragment instance,
      Subject<LongLivingStreamScreenEvent> longLivingEvents) {
    instance.longLivingEvents = longLivingEvents;
  }
}

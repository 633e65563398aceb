/*
 * Fills the injectable fields of a StickersPanelDialog from six Dagger providers. The constructor
 * and create only store the providers; each injectMembers call then asks every provider for a
 * value at that moment. The first three values go through NavigationFragment_MembersInjector's
 * static injectors. The presenter and the two event subjects are written directly to the dialog's
 * fields by this class's static helpers, which can also be called on their own.
 */
package ru.synetix.mobile.view.chat.sticker;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.LongLivingStreamScreenEvent;
import ru.synetix.mobile.view.stream.OrientationController;
import ru.synetix.mobile.view.stream.StreamPresenter;
import ru.synetix.mobile.view.stream.StreamScreenEvent;

public final class StickersPanelDialog_MembersInjector implements MembersInjector<StickersPanelDialog> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  private final Provider<StreamPresenter> presenterProvider;

  private final Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider;

  private final Provider<Subject<LongLivingStreamScreenEvent>> longLivingEventsProvider;

  public StickersPanelDialog_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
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

  public static MembersInjector<StickersPanelDialog> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<StreamPresenter> presenterProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider,
      Provider<Subject<LongLivingStreamScreenEvent>> longLivingEventsProvider) {
    // Only wraps the constructor. The providers are stored as given, with no null checks.
    return new StickersPanelDialog_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider, streamScreenEventsProvider, longLivingEventsProvider);
  }

  @Override
  public void injectMembers(StickersPanelDialog instance) {
    // get() is called on each injection, so whether dialogs share an instance depends on the
    // provider. The navigation fields are set first, then the dialog's own fields.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectStreamScreenEvents(instance, streamScreenEventsProvider.get());
    injectLongLivingEvents(instance, longLivingEventsProvider.get());
  }

  public static void injectPresenter(StickersPanelDialog instance, StreamPresenter presenter) {
    // Assigns the field directly, so presenter must be reachable from this package. A null value
    // is stored as given.
    instance.presenter = presenter;
  }

  public static void injectStreamScreenEvents(StickersPanelDialog instance,
      Subject<StreamScreenEvent> streamScreenEvents) {
    // Stores the exact Subject the provider returned. Events reach other users of the stream only
    // if the provider hands out a shared Subject.
    instance.streamScreenEvents = streamScreenEvents;
  }

  public static void injectLongLivingEvents(StickersPanelDialog instance,
      Subject<LongLivingStreamScreenEvent> longLivingEvents) {
    instance.longLivingEvents = longLivingEvents;
  }
}

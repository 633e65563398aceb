/*
 * Copies five dependencies into a ChatFragment: the navigation manager, two RxJava subjects of
 * stream screen events, the screen result provider and a holder of the ChatPresenter. The injector
 * keeps one Provider per dependency. injectMembers pulls a value from each Provider and passes it
 * to a static setter that writes the fragment's field directly, so those fields must be
 * non-private and visible in this package. The static setters also work on their own to set a
 * single field.
 */
package ru.synetix.mobile.view.chat;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.util.types.Holder;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.LongLivingStreamScreenEvent;
import ru.synetix.mobile.view.stream.StreamScreenEvent;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  /**
   * Each Provider is queried only inside injectMembers. Whether the fragment gets a fresh or a
   * shared object is decided by the Provider's binding, not by this class.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider;

  private final Provider<Subject<LongLivingStreamScreenEvent>> longLivingEventsProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<Holder<ChatPresenter>> presenterHolderProvider;

  public ChatFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider,
      Provider<Subject<LongLivingStreamScreenEvent>> longLivingEventsProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<Holder<ChatPresenter>> presenterHolderProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.streamScreenEventsProvider = streamScreenEventsProvider;
    this.longLivingEventsProvider = longLivingEventsProvider;
    this.screenResultProvider = screenResultProvider;
    this.presenterHolderProvider = presenterHolderProvider;
  }

  /**
   * Builds an injector from the same five Providers as the constructor. They are stored as passed,
   * with no null checks.
   */
  public static MembersInjector<ChatFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider,
      Provider<Subject<LongLivingStreamScreenEvent>> longLivingEventsProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<Holder<ChatPresenter>> presenterHolderProvider) {
    return new ChatFragment_MembersInjector(navigationManagerProvider, streamScreenEventsProvider, longLivingEventsProvider, screenResultProvider, presenterHolderProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Fields are filled in declaration order. If a Provider throws, the fields set by earlier
    // lines stay set and the later ones keep their old values.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectStreamScreenEvents(instance, streamScreenEventsProvider.get());
    injectLongLivingEvents(instance, longLivingEventsProvider.get());
    injectScreenResultProvider(instance, screenResultProvider.get());
    injectPresenterHolder(instance, presenterHolderProvider.get());
  }

  public static void injectNavigationManager(ChatFragment instance,
      NavigationManager navigationManager) {
    // Overwrites any earlier value, including with null, since nothing is checked.
    instance.navigationManager = navigationManager;
  }

  public static void injectStreamScreenEvents(ChatFragment instance,
      Subject<StreamScreenEvent> streamScreenEvents) {
    instance.streamScreenEvents = streamScreenEvents;
  }

  public static void injectLongLivingEvents(ChatFragment instance,
      Subject<LongLivingStreamScreenEvent> longLivingEvents) {
    instance.longLivingEvents = longLivingEvents;
  }

  public static void injectScreenResultProvider(ChatFragment instance,
      ScreenResultProvider screenResultProvider) {
    instance.screenResultProvider = screenResultProvider;
  }

  public static void injectPresenterHolder(ChatFragment instance,
      Holder<ChatPresenter> presenterHolder) {
    // The fragment receives the Holder wrapping the presenter, not a presenter instance.
    instance.presenterHolder = presenterHolder;
  }
}

/*
 * Fills the dependency fields of a StreamInfoFragment from five javax.inject Providers, following
 * Dagger's MembersInjector contract. The constructor or create() stores the providers. Each
 * injectMembers call then asks every provider for a value and passes it to a static setter that
 * writes one field of the fragment directly. The static setters can also be called alone to set a
 * single field without touching the others.
 */
package ru.synetix.mobile.view.stream.info;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags;
import ru.synetix.mobile.view.stream.StreamPresenter;
import ru.synetix.mobile.view.stream.StreamScreenEvent;

@SuppressWarnings("all")
public final class StreamInfoFragment_MembersInjector implements MembersInjector<StreamInfoFragment> {
  /**
   * One provider per injected field of the fragment; none is read until injectMembers runs.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider;

  private final Provider<StreamPresenter> presenterProvider;

  private final Provider<Subject<NewSelectedTags>> tagsEventsProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  /**
   * Keeps the five providers as given, with no checks; a null provider only fails later, when
   * injectMembers calls get() on it.
   */
  public StreamInfoFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider,
      Provider<StreamPresenter> presenterProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider,
      Provider<ScreenResultProvider> screenResultProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.streamScreenEventsProvider = streamScreenEventsProvider;
    this.presenterProvider = presenterProvider;
    this.tagsEventsProvider = tagsEventsProvider;
    this.screenResultProvider = screenResultProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns it typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<StreamInfoFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider,
      Provider<StreamPresenter> presenterProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider,
      Provider<ScreenResultProvider> screenResultProvider) {
    return new StreamInfoFragment_MembersInjector(navigationManagerProvider, streamScreenEventsProvider, presenterProvider, tagsEventsProvider, screenResultProvider);
  }

  @Override
  public void injectMembers(StreamInfoFragment instance) {
    // Fields are filled in this fixed order; if a provider throws, the fields set before it stay
    // assigned and the later ones stay untouched.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectStreamScreenEvents(instance, streamScreenEventsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTagsEvents(instance, tagsEventsProvider.get());
    injectScreenResultProvider(instance, screenResultProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be visible from this package, and any
   * earlier value is overwritten.
   */
  public static void injectNavigationManager(StreamInfoFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectStreamScreenEvents(StreamInfoFragment instance,
      Subject<StreamScreenEvent> streamScreenEvents) {
    instance.streamScreenEvents = streamScreenEvents;
  }

  public static void injectPresenter(StreamInfoFragment instance, StreamPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The tags subject is stored as is, so the fragment and whoever else holds this Subject share
   * the same event stream.
   */
  public static void injectTagsEvents(StreamInfoFragment instance,
      Subject<NewSelectedTags> tagsEvents) {
    instance.tagsEvents = tagsEvents;
  }

  public static void injectScreenResultProvider(StreamInfoFragment instance,
      ScreenResultProvider screenResultProvider) {
    instance.screenResultProvider = screenResultProvider;
  }
}

/*
 * Fills a TagsStreamsFragment's injected fields from five Dagger providers. The constructor and
 * the static create factory only store the providers, and nothing is resolved until injectMembers
 * calls get on each one. The three navigation dependencies are written through the shared
 * NavigationFragment_MembersInjector setters. The presenter and the tags subject are written
 * through this class's own static setters.
 */
package ru.synetix.mobile.view.start.games.tagsstreams;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.stream.OrientationController;

public final class TagsStreamsFragment_MembersInjector implements MembersInjector<TagsStreamsFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * The presenter is parameterized by the screen's state, mutation, action and init-data types, so
   * the fragment's presenter field must accept exactly this parameterization.
   */
  private final Provider<IStatePresenter<TagsStreamsState, TagsStreamsMutation, TagsStreamAction, TagsStreamsInitData>> presenterProvider;

  /**
   * Whether each get returns the same Subject of NewSelectedTags depends on the provider's scope,
   * not on this class.
   */
  private final Provider<Subject<NewSelectedTags>> tagsEventsProvider;

  public TagsStreamsFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<TagsStreamsState, TagsStreamsMutation, TagsStreamAction, TagsStreamsInitData>> presenterProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
    this.tagsEventsProvider = tagsEventsProvider;
  }

  public static MembersInjector<TagsStreamsFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<IStatePresenter<TagsStreamsState, TagsStreamsMutation, TagsStreamAction, TagsStreamsInitData>> presenterProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider) {
    return new TagsStreamsFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider, tagsEventsProvider);
  }

  @Override
  public void injectMembers(TagsStreamsFragment instance) {
    // The shared navigation fields are set first, then the screen-specific ones. Each get runs
    // once per injectMembers call, so injecting the same fragment twice asks every provider again.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTagsEvents(instance, tagsEventsProvider.get());
  }

  /**
   * These setters are static, so a field can be set without a provider. They assign the value as
   * given, with no null check.
   */
  public static void injectPresenter(
      TagsStreamsFragment instance,
      IStatePresenter<TagsStreamsState, TagsStreamsMutation, TagsStreamAction, TagsStreamsInitData> presenter) {
    instance.presenter = presenter;
  }

  public static void injectTagsEvents(TagsStreamsFragment instance,
      Subject<NewSelectedTags> tagsEvents) {
    instance.tagsEvents = tagsEvents;
  }
}

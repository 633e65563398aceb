/*
 * Fills the five injected fields of a TagSearchFragment, taking one value from each provider per
 * injectMembers call. The navigation manager, screen result provider and orientation controller
 * are written through NavigationFragment_MembersInjector's static setters. The fragment's
 * presenter and its NewSelectedTags subject are set by the two static setters here. The wiring
 * matches the filter-tags dialog except for the presenter type.
 */
package ru.synetix.mobile.view.start.games.tag_search;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags;
import ru.synetix.mobile.view.stream.OrientationController;

public final class TagSearchFragment_MembersInjector implements MembersInjector<TagSearchFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ScreenResultProvider> screenResultProvider;

  private final Provider<OrientationController> orientationControllerProvider;

  /**
   * The concrete TagSearchPresenter type, whereas the filter-tags dialog receives its presenter
   * through the IStatePresenter interface.
   */
  private final Provider<TagSearchPresenter> presenterProvider;

  private final Provider<Subject<NewSelectedTags>> tagsEventsProvider;

  public TagSearchFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<TagSearchPresenter> presenterProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.screenResultProvider = screenResultProvider;
    this.orientationControllerProvider = orientationControllerProvider;
    this.presenterProvider = presenterProvider;
    this.tagsEventsProvider = tagsEventsProvider;
  }

  public static MembersInjector<TagSearchFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ScreenResultProvider> screenResultProvider,
      Provider<OrientationController> orientationControllerProvider,
      Provider<TagSearchPresenter> presenterProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider) {
    return new TagSearchFragment_MembersInjector(navigationManagerProvider, screenResultProvider, orientationControllerProvider, presenterProvider, tagsEventsProvider);
  }

  @Override
  public void injectMembers(TagSearchFragment instance) {
    // Fields reached through the navigation injector are filled first, using that injector's
    // setters instead of direct assignments here.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, screenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, orientationControllerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // The subject type matches the filter-tags dialog's, so if the provider returns a single
    // instance, tag selections made on one screen reach the other.
    injectTagsEvents(instance, tagsEventsProvider.get());
  }

  /**
   * A direct field assignment with no check, so whatever the caller passes, including null, is
   * stored.
   */
  public static void injectPresenter(TagSearchFragment instance, TagSearchPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTagsEvents(TagSearchFragment instance,
      Subject<NewSelectedTags> tagsEvents) {
    instance.tagsEvents = tagsEvents;
  }
}

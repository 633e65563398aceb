/*
 * Supplies two fields of an existing HomeLiveMediaContainerView: a NavigationManager and a Subject
 * carrying NewSelectedTags events. Each injectMembers call reads both providers anew, navigation
 * first, then tags. The static inject methods let other code set either field alone from a value
 * it already holds.
 */
package ru.synetix.mobile.view.start.home.live;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags;

public final class HomeLiveMediaContainerView_MembersInjector implements MembersInjector<HomeLiveMediaContainerView> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<Subject<NewSelectedTags>> tagsEventsProvider;

  /**
   * Only the providers are kept here; no value is fetched until injectMembers runs.
   */
  public HomeLiveMediaContainerView_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.tagsEventsProvider = tagsEventsProvider;
  }

  public static MembersInjector<HomeLiveMediaContainerView> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider) {
    return new HomeLiveMediaContainerView_MembersInjector(navigationManagerProvider, tagsEventsProvider);
  }

  @Override
  public void injectMembers(HomeLiveMediaContainerView instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
    // Fetched after the navigation manager, with each field getting its own provider call.
    injectTagsEvents(instance, tagsEventsProvider.get());
  }

  public static void injectNavigationManager(HomeLiveMediaContainerView instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectTagsEvents(HomeLiveMediaContainerView instance,
      Subject<NewSelectedTags> tagsEvents) {
    // This is a plain field write with no check, so a null subject is stored as given.
    instance.tagsEvents = tagsEvents;
  }
}

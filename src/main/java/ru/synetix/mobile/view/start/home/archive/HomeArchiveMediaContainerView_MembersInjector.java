/*
 * Dagger members injector that fills HomeArchiveMediaContainerView's navigationManager and
 * tagsEvents fields. injectMembers takes one value from each provider on every call and assigns
 * them through the static helpers. Those helpers can also be called directly with ready values,
 * bypassing the providers.
 */
package ru.synetix.mobile.view.start.home.archive;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags;

public final class HomeArchiveMediaContainerView_MembersInjector implements MembersInjector<HomeArchiveMediaContainerView> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<Subject<NewSelectedTags>> tagsEventsProvider;

  /**
   * The providers are kept and only queried at injection time, not at construction.
   */
  public HomeArchiveMediaContainerView_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.tagsEventsProvider = tagsEventsProvider;
  }

  public static MembersInjector<HomeArchiveMediaContainerView> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider) {
    return new HomeArchiveMediaContainerView_MembersInjector(navigationManagerProvider, tagsEventsProvider);
  }

  @Override
  public void injectMembers(HomeArchiveMediaContainerView instance) {
    // The navigation manager is injected before the tag event subject.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectTagsEvents(instance, tagsEventsProvider.get());
  }

  public static void injectNavigationManager(HomeArchiveMediaContainerView instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectTagsEvents(HomeArchiveMediaContainerView instance,
      Subject<NewSelectedTags> tagsEvents) {
    instance.tagsEvents = tagsEvents;
  }
}

/*
 * Dagger members injector that fills the navigationManager and tagsEvents fields of a
 * ChannelListItemView. create or the constructor stores one Provider for each field. injectMembers
 * calls get on both providers every time it runs, assigning the navigation manager first and the
 * tags subject second. The static inject methods set one field from a value the caller already
 * holds.
 */
package ru.synetix.mobile.view.channel.stream;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags;

public final class ChannelListItemView_MembersInjector implements MembersInjector<ChannelListItemView> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<Subject<NewSelectedTags>> tagsEventsProvider;

  public ChannelListItemView_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.tagsEventsProvider = tagsEventsProvider;
  }

  public static MembersInjector<ChannelListItemView> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Subject<NewSelectedTags>> tagsEventsProvider) {
    return new ChannelListItemView_MembersInjector(navigationManagerProvider, tagsEventsProvider);
  }

  @Override
  public void injectMembers(ChannelListItemView instance) {
    // The order of these two calls sets the order in which the providers are asked for values.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectTagsEvents(instance, tagsEventsProvider.get());
  }

  public static void injectNavigationManager(ChannelListItemView instance,
      NavigationManager navigationManager) {
    // Assigns the field directly, so the field must be visible from this package.
    instance.navigationManager = navigationManager;
  }

  public static void injectTagsEvents(ChannelListItemView instance,
      Subject<NewSelectedTags> tagsEvents) {
    // Gives the view the Subject of NewSelectedTags used for tag selection events.
    instance.tagsEvents = tagsEvents;
  }
}

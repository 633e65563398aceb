/*
 * Dagger's field injector for a StreamSearchFragment: it holds one NavigationManager provider and
 * copies a fresh get result into the fragment each time injectMembers runs.
 */
package ru.synetix.mobile.view.start.search.stream;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;

public final class StreamSearchFragment_MembersInjector implements MembersInjector<StreamSearchFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public StreamSearchFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<StreamSearchFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new StreamSearchFragment_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(StreamSearchFragment instance) {
    // No null check sits between get and the field write, so a null from the provider lands in the
    // fragment unchanged.
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(StreamSearchFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}

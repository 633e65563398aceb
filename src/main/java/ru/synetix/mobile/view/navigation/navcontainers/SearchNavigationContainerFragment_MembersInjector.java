/*
 * Gives a SearchNavigationContainerFragment its NavigationManager. injectMembers fetches the value
 * from the stored provider and hands it to a static setter that assigns the field.
 */
package ru.synetix.mobile.view.navigation.navcontainers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;

public final class SearchNavigationContainerFragment_MembersInjector implements MembersInjector<SearchNavigationContainerFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public SearchNavigationContainerFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<SearchNavigationContainerFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new SearchNavigationContainerFragment_MembersInjector(navigationManagerProvider);
  }

  /**
   * Each injection calls get() again; whether the result is the same object depends on the
   * binding's scope.
   */
  @Override
  public void injectMembers(SearchNavigationContainerFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(SearchNavigationContainerFragment instance,
      NavigationManager navigationManager) {
    // The assignment has no guard, so a null argument leaves the field null.
    instance.navigationManager = navigationManager;
  }
}

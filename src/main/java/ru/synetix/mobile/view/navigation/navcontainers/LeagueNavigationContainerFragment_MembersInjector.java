/*
 * Supplies a LeagueNavigationContainerFragment with its NavigationManager. The injector stores one
 * provider, and injectMembers reads it and stores the result through the static setter.
 */
package ru.synetix.mobile.view.navigation.navcontainers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;

public final class LeagueNavigationContainerFragment_MembersInjector implements MembersInjector<LeagueNavigationContainerFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public LeagueNavigationContainerFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<LeagueNavigationContainerFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new LeagueNavigationContainerFragment_MembersInjector(navigationManagerProvider);
  }

  /**
   * The provider is queried on each call, so the binding's scope decides whether league containers
   * share a manager.
   */
  @Override
  public void injectMembers(LeagueNavigationContainerFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(LeagueNavigationContainerFragment instance,
      NavigationManager navigationManager) {
    // A direct package-level field write, so the field must stay non-private.
    instance.navigationManager = navigationManager;
  }
}

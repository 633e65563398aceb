/*
 * Injects the single NavigationManager dependency of a HomeNavigationContainerFragment. The
 * provider is read when injectMembers runs, and the value goes to a static setter that can also be
 * used on its own.
 */
package ru.synetix.mobile.view.navigation.navcontainers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;

public final class HomeNavigationContainerFragment_MembersInjector implements MembersInjector<HomeNavigationContainerFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public HomeNavigationContainerFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<HomeNavigationContainerFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new HomeNavigationContainerFragment_MembersInjector(navigationManagerProvider);
  }

  /**
   * Nothing is cached here; each call goes back to the provider.
   */
  @Override
  public void injectMembers(HomeNavigationContainerFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(HomeNavigationContainerFragment instance,
      NavigationManager navigationManager) {
    // Overwrites whatever the fragment already held, with no null check.
    instance.navigationManager = navigationManager;
  }
}

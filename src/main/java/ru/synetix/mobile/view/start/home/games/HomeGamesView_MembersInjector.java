/*
 * Fills the navigationManager field of a HomeGamesView that already exists. injectMembers takes
 * one value from the Provider on each call and hands it to the static injectNavigationManager,
 * which can also be called directly with a value the caller already holds.
 */
package ru.synetix.mobile.view.start.home.games;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;

public final class HomeGamesView_MembersInjector implements MembersInjector<HomeGamesView> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public HomeGamesView_MembersInjector(Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<HomeGamesView> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new HomeGamesView_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(HomeGamesView instance) {
    // The provider is asked once per call, so the view gets whatever it returns at that moment.
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(HomeGamesView instance,
      NavigationManager navigationManager) {
    // The field is written directly, so it must be visible from this package.
    instance.navigationManager = navigationManager;
  }
}

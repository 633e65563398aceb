/*
 * Sets the navigationManager field of a GamesNavigationContainerFragment from a single Dagger
 * provider, either through injectMembers or by calling the static setter directly.
 */
package ru.synetix.mobile.view.navigation.navcontainers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;

public final class GamesNavigationContainerFragment_MembersInjector implements MembersInjector<GamesNavigationContainerFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public GamesNavigationContainerFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<GamesNavigationContainerFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new GamesNavigationContainerFragment_MembersInjector(navigationManagerProvider);
  }

  /**
   * Asks the provider for a value at every call, so injecting twice can store a different manager
   * if the binding is unscoped.
   */
  @Override
  public void injectMembers(GamesNavigationContainerFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(GamesNavigationContainerFragment instance,
      NavigationManager navigationManager) {
    // Writes the field directly, so it cannot be private in the fragment.
    instance.navigationManager = navigationManager;
  }
}

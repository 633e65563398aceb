/*
 * Injects a SubsNavigationContainerFragment's NavigationManager. The provider is read when
 * injectMembers runs, and the value is written through a static setter that can also be called
 * directly.
 */
package ru.synetix.mobile.view.navigation.navcontainers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;

public final class SubsNavigationContainerFragment_MembersInjector implements MembersInjector<SubsNavigationContainerFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public SubsNavigationContainerFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<SubsNavigationContainerFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new SubsNavigationContainerFragment_MembersInjector(navigationManagerProvider);
  }

  /**
   * No value is held between calls; each injection asks the provider anew.
   */
  @Override
  public void injectMembers(SubsNavigationContainerFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(SubsNavigationContainerFragment instance,
      NavigationManager navigationManager) {
    // Requires the fragment field to be accessible from this package.
    instance.navigationManager = navigationManager;
  }
}

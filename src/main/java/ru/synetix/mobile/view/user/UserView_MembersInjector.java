/*
 * Sets the navigationManager field of a UserView from a Provider of NavigationManager. create or
 * the constructor stores the provider, and injectMembers fetches from it once per call and routes
 * the result through the static injectNavigationManager.
 */
package ru.synetix.mobile.view.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;

public final class UserView_MembersInjector implements MembersInjector<UserView> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public UserView_MembersInjector(Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<UserView> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new UserView_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(UserView instance) {
    // Each injection calls get() again, so views share one NavigationManager only if the provider
    // itself returns the same one.
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(UserView instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}

/*
 * Used by Dagger to fill a GeneralSearchFragment: one NavigationManager provider is kept from
 * construction, and each injectMembers call reads a value from it and stores that in the fragment.
 */
package ru.synetix.mobile.view.start.search.general;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;

public final class GeneralSearchFragment_MembersInjector implements MembersInjector<GeneralSearchFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public GeneralSearchFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<GeneralSearchFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new GeneralSearchFragment_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(GeneralSearchFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(GeneralSearchFragment instance,
      NavigationManager navigationManager) {
    // injectNavigationManager is public and static, so a caller can set the field with a ready
    // manager without building an injector. The field must not be private for this write to
    // compile from this class.
    instance.navigationManager = navigationManager;
  }
}

/*
 * Gives a FilterTagsButton its NavigationManager. The constructor or create keeps a provider, and
 * each injectMembers call gets one manager from it and stores it in the button's navigationManager
 * field through the static setter.
 */
package ru.synetix.mobile.view.start.games.filtertags;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;

public final class FilterTagsButton_MembersInjector implements MembersInjector<FilterTagsButton> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public FilterTagsButton_MembersInjector(Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<FilterTagsButton> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new FilterTagsButton_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(FilterTagsButton instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  /**
   * Static and instance-free, so another injector can set this field by calling it, the way the
   * dialog injectors call NavigationFragment_MembersInjector.
   */
  public static void injectNavigationManager(FilterTagsButton instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}

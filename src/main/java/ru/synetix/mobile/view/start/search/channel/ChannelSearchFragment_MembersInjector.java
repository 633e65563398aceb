/*
 * Gives a ChannelSearchFragment its NavigationManager when Dagger injects it: the injector is
 * built with one provider, and injectMembers takes an instance from it and writes it into the
 * fragment's navigationManager field.
 */
package ru.synetix.mobile.view.start.search.channel;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;

public final class ChannelSearchFragment_MembersInjector implements MembersInjector<ChannelSearchFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public ChannelSearchFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<ChannelSearchFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new ChannelSearchFragment_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(ChannelSearchFragment instance) {
    // get is called on every injection, so whether two fragments share one manager depends on how
    // the provider is scoped, not on this code.
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(ChannelSearchFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}

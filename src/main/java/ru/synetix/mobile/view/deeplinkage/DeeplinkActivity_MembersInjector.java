/*
 * Sets the NavigationManager and DeeplinkProcessor fields of a DeeplinkActivity. The constructor
 * or create stores both Providers, and injectMembers pulls one value from each and passes it to
 * the matching static setter.
 */
package ru.synetix.mobile.view.deeplinkage;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.start.DeeplinkProcessor;

public final class DeeplinkActivity_MembersInjector implements MembersInjector<DeeplinkActivity> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<DeeplinkProcessor> deeplinkProcessorProvider;

  public DeeplinkActivity_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<DeeplinkProcessor> deeplinkProcessorProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.deeplinkProcessorProvider = deeplinkProcessorProvider;
  }

  public static MembersInjector<DeeplinkActivity> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<DeeplinkProcessor> deeplinkProcessorProvider) {
    return new DeeplinkActivity_MembersInjector(navigationManagerProvider, deeplinkProcessorProvider);
  }

  @Override
  public void injectMembers(DeeplinkActivity instance) {
    // The navigation manager is fetched and assigned before the processor, so a throw from the
    // second get() leaves only the first field set.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectDeeplinkProcessor(instance, deeplinkProcessorProvider.get());
  }

  /**
   * Can be used on its own to assign one field without a Provider. It is a plain field write with
   * no null check.
   */
  public static void injectNavigationManager(DeeplinkActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectDeeplinkProcessor(DeeplinkActivity instance,
      DeeplinkProcessor deeplinkProcessor) {
    instance.deeplinkProcessor = deeplinkProcessor;
  }
}

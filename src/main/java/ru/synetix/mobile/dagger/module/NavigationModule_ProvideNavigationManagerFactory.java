/*
 * Supplies the NavigationManager through NavigationModule.provideNavigationManager, calling it on
 * every get() and keeping nothing between calls.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.navigation.NavigationManager;

public final class NavigationModule_ProvideNavigationManagerFactory implements Factory<NavigationManager> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigationManagerFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigationManager get() {
    return provideNavigationManager(module);
  }

  public static NavigationModule_ProvideNavigationManagerFactory create(NavigationModule module) {
    return new NavigationModule_ProvideNavigationManagerFactory(module);
  }

  public static NavigationManager provideNavigationManager(NavigationModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // dependents fail at injection rather than on first use.
    return Preconditions.checkNotNull(instance.provideNavigationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

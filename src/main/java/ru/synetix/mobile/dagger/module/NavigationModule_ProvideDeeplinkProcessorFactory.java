/*
 * Supplies the DeeplinkProcessor by calling NavigationModule.provideDeeplinkProcessor on every
 * get(), caching nothing here. A null from the module triggers NullPointerException.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.start.DeeplinkProcessor;

public final class NavigationModule_ProvideDeeplinkProcessorFactory implements Factory<DeeplinkProcessor> {
  private final NavigationModule module;

  public NavigationModule_ProvideDeeplinkProcessorFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public DeeplinkProcessor get() {
    return provideDeeplinkProcessor(module);
  }

  public static NavigationModule_ProvideDeeplinkProcessorFactory create(NavigationModule module) {
    return new NavigationModule_ProvideDeeplinkProcessorFactory(module);
  }

  /**
   * Static path that get() also uses, so callers holding a NavigationModule can call it directly
   * and still get the null check.
   */
  public static DeeplinkProcessor provideDeeplinkProcessor(NavigationModule instance) {
    return Preconditions.checkNotNull(instance.provideDeeplinkProcessor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Provides the SharedEvents instance from SharedEventsModule.provideSharedEvents, which takes no
 * arguments, so the module is the factory's only state. get() delegates to the static
 * provideSharedEvents, which rejects null.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.storage.service.SharedEvents;

public final class SharedEventsModule_ProvideSharedEventsFactory implements Factory<SharedEvents> {
  private final SharedEventsModule module;

  public SharedEventsModule_ProvideSharedEventsFactory(SharedEventsModule module) {
    this.module = module;
  }

  @Override
  public SharedEvents get() {
    // Each call re-runs the module method; this class does not hold on to the returned
    // SharedEvents.
    return provideSharedEvents(module);
  }

  public static SharedEventsModule_ProvideSharedEventsFactory create(SharedEventsModule module) {
    return new SharedEventsModule_ProvideSharedEventsFactory(module);
  }

  public static SharedEvents provideSharedEvents(SharedEventsModule module) {
    return Preconditions.checkNotNull(module.provideSharedEvents(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Yields the BroadcastDisplayManager that BroadcastModule provides, with no further dependencies,
 * through get() forwarding to the static provideBroadcastDisplay.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.storage.service.broadcast.display.BroadcastDisplayManager;

public final class BroadcastModule_ProvideBroadcastDisplayFactory implements Factory<BroadcastDisplayManager> {
  private final BroadcastModule module;

  public BroadcastModule_ProvideBroadcastDisplayFactory(BroadcastModule module) {
    this.module = module;
  }

  @Override
  public BroadcastDisplayManager get() {
    return provideBroadcastDisplay(module);
  }

  public static BroadcastModule_ProvideBroadcastDisplayFactory create(BroadcastModule module) {
    return new BroadcastModule_ProvideBroadcastDisplayFactory(module);
  }

  public static BroadcastDisplayManager provideBroadcastDisplay(BroadcastModule instance) {
    // A null from the module raises a NullPointerException with this message, so injection sites
    // never see a null manager.
    return Preconditions.checkNotNull(instance.provideBroadcastDisplay(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

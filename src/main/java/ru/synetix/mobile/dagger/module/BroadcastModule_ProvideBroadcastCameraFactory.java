/*
 * Yields the BroadcastCameraManager from BroadcastModule; get() and the static
 * provideBroadcastCamera share one path, which calls the module and null-checks its answer.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.storage.service.broadcast.camera.BroadcastCameraManager;

public final class BroadcastModule_ProvideBroadcastCameraFactory implements Factory<BroadcastCameraManager> {
  private final BroadcastModule module;

  public BroadcastModule_ProvideBroadcastCameraFactory(BroadcastModule module) {
    this.module = module;
  }

  @Override
  public BroadcastCameraManager get() {
    return provideBroadcastCamera(module);
  }

  public static BroadcastModule_ProvideBroadcastCameraFactory create(BroadcastModule module) {
    return new BroadcastModule_ProvideBroadcastCameraFactory(module);
  }

  public static BroadcastCameraManager provideBroadcastCamera(BroadcastModule instance) {
    // The module is called on each invocation, so this class adds no caching of the manager.
    return Preconditions.checkNotNull(instance.provideBroadcastCamera(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

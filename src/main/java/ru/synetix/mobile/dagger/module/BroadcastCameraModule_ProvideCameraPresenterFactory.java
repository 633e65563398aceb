/*
 * Hands out the Holder of BroadcastCameraPresenter that BroadcastCameraModule provides; get()
 * defers to the static provideCameraPresenter, which calls the module and rejects null.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.util.types.Holder;
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraPresenter;

public final class BroadcastCameraModule_ProvideCameraPresenterFactory implements Factory<Holder<BroadcastCameraPresenter>> {
  private final BroadcastCameraModule module;

  public BroadcastCameraModule_ProvideCameraPresenterFactory(BroadcastCameraModule module) {
    this.module = module;
  }

  @Override
  public Holder<BroadcastCameraPresenter> get() {
    // Nothing is cached here, so each get() asks the module again, and whether callers share one
    // Holder depends on the module method.
    return provideCameraPresenter(module);
  }

  public static BroadcastCameraModule_ProvideCameraPresenterFactory create(
      BroadcastCameraModule module) {
    return new BroadcastCameraModule_ProvideCameraPresenterFactory(module);
  }

  public static Holder<BroadcastCameraPresenter> provideCameraPresenter(
      BroadcastCameraModule instance) {
    return Preconditions.checkNotNull(instance.provideCameraPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

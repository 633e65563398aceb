/*
 * Fills the camManager field of an existing BroadcastCameraService with a BroadcastCameraManager
 * from a Provider. The constructor or create keeps the provider, and injectMembers asks it for a
 * value on each call.
 */
package ru.synetix.mobile.view.broadcast_camera.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.service.broadcast.camera.BroadcastCameraManager;

public final class BroadcastCameraService_MembersInjector implements MembersInjector<BroadcastCameraService> {
  private final Provider<BroadcastCameraManager> camManagerProvider;

  public BroadcastCameraService_MembersInjector(Provider<BroadcastCameraManager> camManagerProvider) {
    this.camManagerProvider = camManagerProvider;
  }

  public static MembersInjector<BroadcastCameraService> create(
      Provider<BroadcastCameraManager> camManagerProvider) {
    return new BroadcastCameraService_MembersInjector(camManagerProvider);
  }

  @Override
  public void injectMembers(BroadcastCameraService instance) {
    // The provider is queried on every injectMembers call, so whether services share one manager
    // depends on how that provider is scoped.
    injectCamManager(instance, camManagerProvider.get());
  }

  public static void injectCamManager(BroadcastCameraService instance,
      BroadcastCameraManager camManager) {
    instance.camManager = camManager;
  }
}

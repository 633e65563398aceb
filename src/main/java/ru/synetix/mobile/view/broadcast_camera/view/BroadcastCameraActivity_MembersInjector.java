/*
 * Fills the mcProvider field of an existing BroadcastCameraActivity with a Subject of
 * MediaContainer taken from a Provider, so the activity holds the subject once injection runs.
 */
package ru.synetix.mobile.view.broadcast_camera.view;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.domain.model.stream.MediaContainer;

public final class BroadcastCameraActivity_MembersInjector implements MembersInjector<BroadcastCameraActivity> {
  private final Provider<Subject<MediaContainer>> mcProvider;

  public BroadcastCameraActivity_MembersInjector(Provider<Subject<MediaContainer>> mcProvider) {
    this.mcProvider = mcProvider;
  }

  public static MembersInjector<BroadcastCameraActivity> create(
      Provider<Subject<MediaContainer>> mcProvider) {
    return new BroadcastCameraActivity_MembersInjector(mcProvider);
  }

  @Override
  public void injectMembers(BroadcastCameraActivity instance) {
    injectMcProvider(instance, mcProvider.get());
  }

  /**
   * Assigns the Subject as given, with no null check, so passing null leaves the activity's field
   * null.
   */
  public static void injectMcProvider(BroadcastCameraActivity instance,
      Subject<MediaContainer> mcProvider) {
    instance.mcProvider = mcProvider;
  }
}

/*
 * Sets the mcReceiver field of a BroadcastCameraChatFragment to a Subject of MediaContainer values
 * from a Dagger Provider. The provider is kept from construction. Each injectMembers call asks it
 * for a value and passes that value to the static injectMcReceiver, which writes the field
 * directly.
 */
package ru.synetix.mobile.view.broadcast_camera.view.chat_view;

import dagger.MembersInjector;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.domain.model.stream.MediaContainer;

public final class BroadcastCameraChatFragment_MembersInjector implements MembersInjector<BroadcastCameraChatFragment> {
  private final Provider<Subject<MediaContainer>> mcReceiverProvider;

  public BroadcastCameraChatFragment_MembersInjector(
      Provider<Subject<MediaContainer>> mcReceiverProvider) {
    this.mcReceiverProvider = mcReceiverProvider;
  }

  public static MembersInjector<BroadcastCameraChatFragment> create(
      Provider<Subject<MediaContainer>> mcReceiverProvider) {
    return new BroadcastCameraChatFragment_MembersInjector(mcReceiverProvider);
  }

  @Override
  public void injectMembers(BroadcastCameraChatFragment instance) {
    // The provider is asked again on every call, so its own scoping decides whether fragments
    // share one Subject.
    injectMcReceiver(instance, mcReceiverProvider.get());
  }

  public static void injectMcReceiver(BroadcastCameraChatFragment instance,
      Subject<MediaContainer> mcReceiver) {
    instance.mcReceiver = mcReceiver;
  }
}

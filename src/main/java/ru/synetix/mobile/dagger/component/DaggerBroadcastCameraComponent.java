/*
 * Wires the broadcast camera screen. A builder collects a module and a ViewComponent, and the
 * constructor creates one memoized provider of the MediaContainer subject. The two inject methods
 * pass that provider's value to the activity and to the chat fragment. Both read the same
 * DoubleCheck provider, so an activity and a fragment injected through one component share a
 * single subject instance. The ViewComponent is required by build() but is not stored or read
 * afterwards.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.BroadcastCameraModule;
import ru.synetix.mobile.dagger.module.BroadcastCameraModule_ProvideMCSubjectFactory;
import ru.synetix.mobile.domain.model.stream.MediaContainer;
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraActivity;
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraActivity_MembersInjector;
import ru.synetix.mobile.view.broadcast_camera.view.chat_view.BroadcastCameraChatFragment;
import ru.synetix.mobile.view.broadcast_camera.view.chat_view.BroadcastCameraChatFragment_MembersInjector;

public final class DaggerBroadcastCameraComponent implements BroadcastCameraComponent {
  /**
   * Set once during construction. DoubleCheck calls the module's factory on the first get() only
   * and returns that same subject from then on.
   */
  private Provider<Subject<MediaContainer>> provideMCSubjectProvider;

  private DaggerBroadcastCameraComponent(BroadcastCameraModule broadcastCameraModuleParam,
      ViewComponent viewComponentParam) {

    initialize(broadcastCameraModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final BroadcastCameraModule broadcastCameraModuleParam,
      final ViewComponent viewComponentParam) {
    this.provideMCSubjectProvider = DoubleCheck.provider(BroadcastCameraModule_ProvideMCSubjectFactory.create(broadcastCameraModuleParam));
  }

  @Override
  public void inject(BroadcastCameraActivity activity) {
    injectBroadcastCameraActivity(activity);
  }

  @Override
  public void inject(BroadcastCameraChatFragment fragment) {
    injectBroadcastCameraChatFragment(fragment);
  }

  private BroadcastCameraActivity injectBroadcastCameraActivity(
      BroadcastCameraActivity instance) {
    // The activity and the fragment below both take the subject from this one provider, which is
    // what makes the instance shared between them.
    BroadcastCameraActivity_MembersInjector.injectMcProvider(instance, provideMCSubjectProvider.get());
    return instance;
  }

  private BroadcastCameraChatFragment injectBroadcastCameraChatFragment(
      BroadcastCameraChatFragment instance) {
    BroadcastCameraChatFragment_MembersInjector.injectMcReceiver(instance, provideMCSubjectProvider.get());
    return instance;
  }

  public static final class Builder {
    private BroadcastCameraModule broadcastCameraModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    /**
     * A null argument is rejected here with a NullPointerException, not later at build().
     */
    public Builder broadcastCameraModule(BroadcastCameraModule broadcastCameraModule) {
      this.broadcastCameraModule = Preconditions.checkNotNull(broadcastCameraModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    public BroadcastCameraComponent build() {
      // Leaving out the module is allowed: a default BroadcastCameraModule is created in its
      // place.
      if (broadcastCameraModule == null) {
        this.broadcastCameraModule = new BroadcastCameraModule();
      }
      // A ViewComponent that was never set makes checkBuilderRequirement throw
      // IllegalStateException, so build() cannot succeed without one.
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerBroadcastCameraComponent(broadcastCameraModule, viewComponent);
    }
  }
}

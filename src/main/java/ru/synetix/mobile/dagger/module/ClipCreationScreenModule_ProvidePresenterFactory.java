/*
 * Exposes the clip-creation presenter, typed as an IStatePresenter over ClipCreationState,
 * ClipCreationMutation, ClipCreationAction and ClipCreationInitData, to the injection graph. The
 * module is captured at construction, and every get() forwards to the static providePresenter,
 * which invokes the module method and throws if it yields null.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.clip.create.ClipCreationAction;
import ru.synetix.mobile.view.clip.create.ClipCreationInitData;
import ru.synetix.mobile.view.clip.create.ClipCreationMutation;
import ru.synetix.mobile.view.clip.create.ClipCreationState;

public final class ClipCreationScreenModule_ProvidePresenterFactory implements Factory<IStatePresenter<ClipCreationState, ClipCreationMutation, ClipCreationAction, ClipCreationInitData>> {
  private final ClipCreationScreenModule module;

  public ClipCreationScreenModule_ProvidePresenterFactory(ClipCreationScreenModule module) {
    this.module = module;
  }

  @Override
  public IStatePresenter<ClipCreationState, ClipCreationMutation, ClipCreationAction, ClipCreationInitData> get() {
    return providePresenter(module);
  }

  public static ClipCreationScreenModule_ProvidePresenterFactory create(
      ClipCreationScreenModule module) {
    return new ClipCreationScreenModule_ProvidePresenterFactory(module);
  }

  public static IStatePresenter<ClipCreationState, ClipCreationMutation, ClipCreationAction, ClipCreationInitData> providePresenter(
      ClipCreationScreenModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

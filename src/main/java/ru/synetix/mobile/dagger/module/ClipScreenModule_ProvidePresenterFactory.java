/*
 * Provides the clip-screen presenter typed over ClipState, ClipMutation, ClipAction and
 * ClipInitData, delegating to ClipScreenModule.providePresenter. Both get() and the static
 * providePresenter end in the same null check, so going through a factory and calling the static
 * method directly behave alike.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.clip.screen.ClipAction;
import ru.synetix.mobile.view.clip.screen.ClipInitData;
import ru.synetix.mobile.view.clip.screen.ClipMutation;
import ru.synetix.mobile.view.clip.screen.ClipState;

public final class ClipScreenModule_ProvidePresenterFactory implements Factory<IStatePresenter<ClipState, ClipMutation, ClipAction, ClipInitData>> {
  private final ClipScreenModule module;

  public ClipScreenModule_ProvidePresenterFactory(ClipScreenModule module) {
    this.module = module;
  }

  @Override
  public IStatePresenter<ClipState, ClipMutation, ClipAction, ClipInitData> get() {
    return providePresenter(module);
  }

  /**
   * Static counterpart of the constructor; it returns a new factory on each call and resolves
   * nothing.
   */
  public static ClipScreenModule_ProvidePresenterFactory create(ClipScreenModule module) {
    return new ClipScreenModule_ProvidePresenterFactory(module);
  }

  public static IStatePresenter<ClipState, ClipMutation, ClipAction, ClipInitData> providePresenter(
      ClipScreenModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

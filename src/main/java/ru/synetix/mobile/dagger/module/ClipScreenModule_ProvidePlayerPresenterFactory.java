/*
 * Supplies the player presenter as the raw IStatePresenter type, with no type arguments, by
 * calling ClipScreenModule.providePlayerPresenter and rejecting null.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.IStatePresenter;

public final class ClipScreenModule_ProvidePlayerPresenterFactory implements Factory<IStatePresenter> {
  private final ClipScreenModule module;

  public ClipScreenModule_ProvidePlayerPresenterFactory(ClipScreenModule module) {
    this.module = module;
  }

  @Override
  public IStatePresenter get() {
    return providePlayerPresenter(module);
  }

  public static ClipScreenModule_ProvidePlayerPresenterFactory create(ClipScreenModule module) {
    return new ClipScreenModule_ProvidePlayerPresenterFactory(module);
  }

  /**
   * Because the type is raw, callers get no compile-time check of the presenter's state, mutation,
   * action or init-data types.
   */
  public static IStatePresenter providePlayerPresenter(ClipScreenModule instance) {
    return Preconditions.checkNotNull(instance.providePlayerPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

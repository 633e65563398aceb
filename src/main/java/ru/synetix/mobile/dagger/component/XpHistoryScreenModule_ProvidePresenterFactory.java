/*
 * Turns XpHistoryScreenModule.providePresenter into a Factory. DaggerXpHistoryScreenComponent
 * passes this factory through DoubleCheck, so although get() here calls the module every time,
 * that component sees a single presenter. A null from the module throws NullPointerException.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.user.xp.history.XpHistoryAction;
import ru.synetix.mobile.view.user.xp.history.XpHistoryInitialData;
import ru.synetix.mobile.view.user.xp.history.XpHistoryMutation;
import ru.synetix.mobile.view.user.xp.history.XpHistoryState;

public final class XpHistoryScreenModule_ProvidePresenterFactory implements Factory<IStatePresenter<XpHistoryState, XpHistoryMutation, XpHistoryAction, XpHistoryInitialData>> {
  private final XpHistoryScreenModule module;

  public XpHistoryScreenModule_ProvidePresenterFactory(XpHistoryScreenModule module) {
    this.module = module;
  }

  @Override
  public IStatePresenter<XpHistoryState, XpHistoryMutation, XpHistoryAction, XpHistoryInitialData> get() {
    return providePresenter(module);
  }

  /**
   * Called from DaggerXpHistoryScreenComponent.initialize with the builder's module, either one
   * that was supplied or a default.
   */
  public static XpHistoryScreenModule_ProvidePresenterFactory create(XpHistoryScreenModule module) {
    return new XpHistoryScreenModule_ProvidePresenterFactory(module);
  }

  public static IStatePresenter<XpHistoryState, XpHistoryMutation, XpHistoryAction, XpHistoryInitialData> providePresenter(
      XpHistoryScreenModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

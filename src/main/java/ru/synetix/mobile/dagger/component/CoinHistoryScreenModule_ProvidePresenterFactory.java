/*
 * Turns the coin-history module's presenter method into a Factory. get() and the static
 * providePresenter both call the module. A null result becomes a NullPointerException carrying the
 * fixed message instead of being returned to the caller.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryAction;
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryInitialData;
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryMutation;
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryState;

public final class CoinHistoryScreenModule_ProvidePresenterFactory implements Factory<IStatePresenter<CoinsHistoryState, CoinsHistoryMutation, CoinsHistoryAction, CoinsHistoryInitialData>> {
  private final CoinHistoryScreenModule module;

  public CoinHistoryScreenModule_ProvidePresenterFactory(CoinHistoryScreenModule module) {
    this.module = module;
  }

  @Override
  public IStatePresenter<CoinsHistoryState, CoinsHistoryMutation, CoinsHistoryAction, CoinsHistoryInitialData> get() {
    // No caching happens at this level: each get() calls the module's providePresenter again, and
    // any reuse comes from wrapping this factory, for example in DoubleCheck.
    return providePresenter(module);
  }

  public static CoinHistoryScreenModule_ProvidePresenterFactory create(
      CoinHistoryScreenModule module) {
    return new CoinHistoryScreenModule_ProvidePresenterFactory(module);
  }

  public static IStatePresenter<CoinsHistoryState, CoinsHistoryMutation, CoinsHistoryAction, CoinsHistoryInitialData> providePresenter(
      CoinHistoryScreenModule instance) {
    // Because of checkNotNull, a module that returns null fails here at the point of provision
    // rather than later inside the presenter's user.
    return Preconditions.checkNotNull(instance.providePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

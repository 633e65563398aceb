/*
 * Supplies the coins history presenter only under IStatePresenter with these four type arguments,
 * so a consumer must request exactly that generic type; CoinHistoryPresenter itself is not bound
 * here.
 */
package ru.synetix.mobile.dagger.component

import dagger.Module
import dagger.Provides
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.user.coins_history.CoinHistoryPresenter
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryAction
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryInitialData
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryMutation
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryState

@Module
class CoinHistoryScreenModule {

    @ScreenScope
    @Provides
    fun providePresenter(): IStatePresenter<CoinsHistoryState, CoinsHistoryMutation, CoinsHistoryAction, CoinsHistoryInitialData> =
        CoinHistoryPresenter()

}

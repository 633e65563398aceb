/*
 * Dagger graph for the coins history fragment; CoinHistoryScreenModule needs no import because it
 * sits in this same package.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryFragment

@ScreenScope
@Component(dependencies = [ViewComponent::class], modules = [CoinHistoryScreenModule::class])
interface CoinHistoryScreenComponent {
    fun inject(view: CoinsHistoryFragment)
}

/*
 * State changes of the purchase screen: initial setup, loaded products, subscription or stickers,
 * a chosen period, or a failed sticker load.
 */
package ru.synetix.mobile.view.subscription.buy

import ru.synetix.mobile.domain.model.sticker.Sticker
import ru.synetix.mobile.domain.model.subscription.Product
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.util.types.Self

/**
 * Мутации
 */
sealed class BuySubscriptionMutation {
    object Init : BuySubscriptionMutation()

    data class ProductsLoaded(val products: List<Product>) : BuySubscriptionMutation()

    /**
     * Nullable at two levels, so the Self value and the Subscription inside it can each be absent.
     */
    data class CurrentSubscriptionLoaded(val subscription: Self<Subscription?>?) : BuySubscriptionMutation()

    data class PeriodSelected(val product: Product) : BuySubscriptionMutation()

    data class StickersLoaded(val stickers: List<Sticker>) : BuySubscriptionMutation()

    object StickersLoadError : BuySubscriptionMutation()
}

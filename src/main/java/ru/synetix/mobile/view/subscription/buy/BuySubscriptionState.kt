/*
 * Models the buy-subscription screen as one of three states: loading with optional partial data,
 * buying a new subscription with stickers and a product choice, or prolonging an existing
 * subscription with a product choice. isEmpty is true only for a Loading state that holds neither
 * a subscription nor products.
 */
package ru.synetix.mobile.view.subscription.buy

import ru.synetix.mobile.domain.model.sticker.Sticker
import ru.synetix.mobile.domain.model.subscription.Product
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.util.types.Self

sealed class BuySubscriptionState {
    data class Loading(
        val currentSubscription: Self<Subscription?>? = null,
        val products: List<Product>? = null
    ) : BuySubscriptionState()

    data class BuyNew(
        // consts
        val channelId: Long,
        val channelName: String,
        // content
        val stickers: List<Sticker>? = null,
        // state
        val stickersErrorShown: Boolean,
        val products: List<Product>,
        val selectedProduct: Product
    ) : BuySubscriptionState()

    data class Prolong(
        // consts
        val channelId: Long,
        val channelName: String,
        // content
        val currentSubscription: Subscription,
        // state
        val products: List<Product>,
        val selectedProduct: Product
    ) : BuySubscriptionState()

    /**
     * Only a null currentSubscription counts as missing, so Loading(currentSubscription = x) is
     * non-empty whatever x holds.
     */
    val isEmpty: Boolean
        get() = this is Loading && currentSubscription == null && products == null
}

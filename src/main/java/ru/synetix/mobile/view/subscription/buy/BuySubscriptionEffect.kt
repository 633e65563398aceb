/*
 * Loading requests of the purchase screen: products, the current subscription, or the stickers of
 * one pack by id.
 */
package ru.synetix.mobile.view.subscription.buy

/**
 * Эффекты
 */
sealed class BuySubscriptionEffect {
    object LoadProducts : BuySubscriptionEffect()

    object LoadCurrentSubscription : BuySubscriptionEffect()

    data class LoadStickers(val stickerPackId: Long): BuySubscriptionEffect()
}

/*
 * Supplies Epoxy models for the stickers on the buy-subscription screen. Assigning stickers
 * rebuilds the models only when the list actually changes, and each build adds one sticker model
 * per item, keyed by the sticker id.
 */
package ru.synetix.mobile.view.subscription.buy

import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.domain.model.sticker.Sticker
import ru.synetix.mobile.view.chat.sticker.StickerViewModel_

class BuySubscriptionStickersController : EpoxyController() {

    companion object {

        private const val PLACEHOLDER_COUNT = 6

    }

    var stickers: List<Sticker>? = null
        set(value) {
            if (field != value) {
                field = value
                requestModelBuild()
            }
        }

    init {
        requestModelBuild()
    }

    override fun buildModels() {
        // The mutable property is copied into a local so the null check below smart-casts.
        val stickers = stickers
        if (stickers == null) {
            // placeholders are not rendered
            repeat(PLACEHOLDER_COUNT) {
            }
        } else {
            stickers.forEach { sticker ->
                add(StickerViewModel_().apply {
                    id("sticker_${sticker.id}")
                    bind(sticker)
                })
            }
        }
    }

}

/*
 * Builds an Epoxy list of promo cards. Until promos is first assigned it shows three placeholder
 * cards. After that it shows either one no-promo item for an empty list or one card per promo.
 * Assigning promos clears the placeholder flag and requests a rebuild, and each card's click is
 * forwarded to promoClickListener.
 */
package ru.synetix.mobile.view.start.subs

import android.view.View
import androidx.lifecycle.Lifecycle
import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.view.start.home.UiMediaContainer
import ru.synetix.mobile.view.start.home.promoted.PromoMediaContainerPlaceholderViewModel_
import ru.synetix.mobile.view.start.home.promoted.PromoMediaContainerViewModel_

class PromosController(private val lifecycle: Lifecycle) : EpoxyController() {

    /**
     * The card click always passes true for isLive, then the promo id, its channelId and the
     * clicked view; while this is null, clicks do nothing.
     */
    var promoClickListener: ((isLive: Boolean, id: Long, streamerId: Long, imageView: View) -> Unit)? = null

    var promos: List<UiMediaContainer.Promo> = emptyList()
        set(value) {
            field = value
            // Any assignment, even an empty list, turns placeholders off for good, because nothing
            // sets the flag back to true.
            isPlaceholdersShown = false
            requestModelBuild()
        }

    private var isPlaceholdersShown = true

    /**
     * The first build runs at construction, so the placeholders appear before any promos arrive.
     */
    init {
        requestModelBuild()
    }

    override fun buildModels() {
        if (isPlaceholdersShown) {
            repeat(PROMO_PLACEHOLDER_COUNT) {
                val model = PromoMediaContainerPlaceholderViewModel_()
                    .id(PROMO_PLACEHOLDER_ID, it.toLong())
                add(model)
            }
        } else {
            if (promos.isEmpty()) {
                val model = NoPromoViewModel_()
                    .id(NO_PROMO_ID)
                add(model)
            } else {
                promos.forEach { promo ->
                    val promoModel = PromoMediaContainerViewModel_()
                        .id(promo.id)
                        .bind(promo)
                        .lifecycle(lifecycle)
                        .clickListener { sharedView ->
                            promoClickListener?.invoke(true, promo.id, promo.channelId, sharedView)
                        }

                    add(promoModel)
                }
            }
        }
    }

    companion object {
        private const val PROMO_PLACEHOLDER_COUNT = 3
        private const val PROMO_PLACEHOLDER_ID = "promo_placeholder"
        private const val NO_PROMO_ID = "no_promo"
    }
}

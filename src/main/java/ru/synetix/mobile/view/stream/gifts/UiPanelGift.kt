/*
 * Pairs a panel Gift with a maxAmountReached flag; wrap starts the flag at false.
 */
package ru.synetix.mobile.view.stream.gifts

import ru.synetix.mobile.domain.model.stream.Gift

data class UiPanelGift(
    val gift: Gift,
    val maxAmountReached: Boolean
) {
    companion object {
        fun wrap(gift: Gift): UiPanelGift {
            return UiPanelGift(gift, false)
        }
    }
}

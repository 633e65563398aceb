/*
 * Sealed set of gifts-panel inputs (balances, gift list, authorization and league flags, login,
 * gift click, purchase events), so a `when` over them can be exhaustive.
 */
package ru.synetix.mobile.view.stream.gifts

import ru.synetix.mobile.domain.model.stream.Gift
import ru.synetix.mobile.domain.usecase.BuyGiftUC

sealed class GiftsPanelMutation {
    data class WalletsReceived(val xp: Int, val coins: Int) : GiftsPanelMutation()
    data class GiftsReceived(val gifts: List<Gift>) : GiftsPanelMutation()
    data class IsAuthorizedReceived(val authorized: Boolean) : GiftsPanelMutation()
    data class IsInViewersLeagueReceived(val inViewersLeague: Boolean) : GiftsPanelMutation()
    /**
     * Carries no data, so one shared instance serves every login.
     */
    object LoggedIn : GiftsPanelMutation()
    data class GiftClick(val panelGift: UiPanelGift) : GiftsPanelMutation()
    /**
     * Wraps the purchase use case's own event type.
     */
    data class BuyGiftsEvent(val event: BuyGiftUC.GiftsEvent) : GiftsPanelMutation()
}

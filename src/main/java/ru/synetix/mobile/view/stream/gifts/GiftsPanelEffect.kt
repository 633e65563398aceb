/*
 * Lists the work the gifts panel can request: setup of subscriptions, three loads, buying one
 * gift, or passing on a panel action.
 */
package ru.synetix.mobile.view.stream.gifts

import ru.synetix.mobile.domain.model.stream.Gift

sealed class GiftsPanelEffect {
    object InitSubscriptions : GiftsPanelEffect()
    object LoadIsAuthorized : GiftsPanelEffect()
    object LoadIsInLeague : GiftsPanelEffect()
    object LoadGifts : GiftsPanelEffect()

    data class BuyGift(val gift: Gift) : GiftsPanelEffect()

    data class Action(val action: GiftsPanelAction) : GiftsPanelEffect()
}

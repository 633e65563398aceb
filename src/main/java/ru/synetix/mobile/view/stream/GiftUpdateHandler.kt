/*
 * Forwards each updated gift to the presenter as a GiftUpdated mutation and does no view work
 * itself.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.view.stream.gifts.UiGift

class GiftUpdateHandler(
    private val initializer: StreamFragment.StreamInitializer
) : (UiGift) -> Unit {
    override fun invoke(gift: UiGift) {
        initializer.fragment.presenter.mutation(StreamMutation.GiftUpdated(gift))
    }
}

/*
 * Builds one GiftView model per gift, keyed by gift code, only when the user is authorized and the
 * league flag is known; otherwise no models are built.
 */
package ru.synetix.mobile.view.stream.gifts

import com.airbnb.epoxy.TypedEpoxyController

class GiftsController(
	private val giftClickListener: (UiPanelGift) -> Unit
) : TypedEpoxyController<GiftsPanelState>() {

	override fun buildModels(data: GiftsPanelState?) {
		if(data?.authorized == true && data.inViewersLeague != null) {
			data.gifts.forEach { g ->
				giftView {
					id(g.gift.code)

					gift(g)
					xp(data.xp)
					coins(data.coins)
					inViewersLeague(data.inViewersLeague)
					streamWithLeagueTag(data.streamWithLeagueTag)
					clickListener(giftClickListener)
				}
			}
		}
	}
}

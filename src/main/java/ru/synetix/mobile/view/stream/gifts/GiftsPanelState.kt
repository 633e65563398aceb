/*
 * Immutable gifts panel snapshot; authorized and inViewersLeague default to null, a third state
 * besides true and false.
 */
package ru.synetix.mobile.view.stream.gifts

data class GiftsPanelState(
    val streamWithLeagueTag: Boolean,
    val authorized: Boolean? = null,
    val inViewersLeague: Boolean? = null,
    val xp: Int = 0,
    val coins: Int = 0,
    val gifts: List<UiPanelGift> = emptyList()
)

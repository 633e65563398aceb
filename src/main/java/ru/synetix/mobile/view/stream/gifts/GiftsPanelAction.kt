/*
 * Models the outcomes a gifts panel can be sent: close it, or show one error from a closed set of
 * cases.
 */
package ru.synetix.mobile.view.stream.gifts

sealed class GiftsPanelAction {

    data class ShowErrorSalo(val saloError: SaloError) : GiftsPanelAction()

    object Close : GiftsPanelAction()

    sealed class SaloError {
        object Load : SaloError()
        object LeagueTagRequired : SaloError()

        object NotEnoughXp : SaloError()

        object NotEnoughCoins : SaloError()

        object ViewersLeagueOnly : SaloError()

        /**
         * The only error case that carries a value, so it is a class rather than a shared object.
         */
        class Cooldown(val cooldown: Long) : SaloError()

        object BuyNetwork : SaloError()

        object BuyUnknown : SaloError()
    }
}

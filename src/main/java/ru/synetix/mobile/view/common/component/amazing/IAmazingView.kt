/*
 * Contract the amazing presenter drives: each show method renders one widget state, the
 * placeholder pair brackets the availability request, and the presenter registers click handlers
 * through the setters on attach.
 */
package ru.synetix.mobile.view.common.component.amazing

import ru.synetix.mobile.view.IView

interface IAmazingView : IView {

    fun showNonAuthorizedState(showDonateButton: Boolean)
    fun showEnoughXpState(xp: Int, xpCost: Int)
    fun showLoadingState(xp: Int)
    fun showAlreadyPraisedState(millis: Long)
    fun showSuccessState(xp: Int, name: String)

    fun showNotEnoughXpState(currentXp: Int, xpNeeded: Int)

    fun showPlaceholders()
    fun hidePlaceholders(showDonateButton: Boolean)

    fun setAmazingClickListener(listener: (() -> Unit)?)
    fun setLoginButtonClickListener(listener: (() -> Unit)?)

    fun showLoginScreen()

    fun updateClBtn(createChallengeUrl: String?)
}

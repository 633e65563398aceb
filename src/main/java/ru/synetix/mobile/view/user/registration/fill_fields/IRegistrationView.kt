/*
 * The contract the registration presenter uses to drive the form, with nullable string resource
 * ids for field errors plus button, focus, autofill, loader and navigation calls.
 */
package ru.synetix.mobile.view.user.registration.fill_fields

import ru.synetix.mobile.view.IView

interface IRegistrationView : IView {

    fun showEmailError(errorTextRes: Int?)
    fun showPasswordError(errorTextRes: Int?)
    fun showUserNameError(errorTextRes: Int?)
    fun setRegistrationButtonEnabled(enabled: Boolean)
    fun focusEmailField()
    fun fillEmailField(content: String)
    fun navigateToMailSuccess()
    fun showLoader(show: Boolean)
}

/*
 * Forwards the mail-button tap to the attached view, and does nothing when no view is attached.
 */
package ru.synetix.mobile.view.user.registration.success

import ru.synetix.mobile.view.BasePresenter

class RegistrationSuccessPresenter : BasePresenter<IRegistrationSuccessView>() {

    fun openMailClientClicked() {
        view?.openMailClient()
    }

}

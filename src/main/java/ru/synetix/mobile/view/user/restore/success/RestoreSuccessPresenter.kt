/*
 * Formats the restore-success message with the email for the view, and ignores a null email.
 */
package ru.synetix.mobile.view.user.restore.success

import ru.synetix.mobile.R
import ru.synetix.mobile.view.BasePresenter

class RestoreSuccessPresenter : BasePresenter<IRestoreSuccessView>() {

    fun setEmail(email: String?) {
        email ?: return

        view?.showMessage(R.string.activity_restore_success_text_email, email)
    }
}

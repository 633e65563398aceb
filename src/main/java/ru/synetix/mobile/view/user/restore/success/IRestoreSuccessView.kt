/*
 * View contract for the restore-success screen's email-formatted message.
 */
package ru.synetix.mobile.view.user.restore.success

import androidx.annotation.StringRes

import ru.synetix.mobile.view.IView

interface IRestoreSuccessView : IView {
    fun showMessage(@StringRes messageRes: Int, email: String)
}

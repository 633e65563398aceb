/*
 * Lists the callbacks a password-restore screen offers its presenter: setting up the SafetyNet
 * client, the input and the button, showing progress, showing errors and moving to the success
 * screen.
 */
package ru.synetix.mobile.view.user.restore

import ru.synetix.mobile.view.IView

interface IRestorePasswordView: IView {

    fun initSafetyNetClient()

    fun initUsernameView()

    fun initRestorePasswordButton()

    fun showProgressBar()

    fun hideProgressBar()

    fun showError(errorRes: Int)

    fun showUsername(username: String)

    fun showUsernameError(errorRes: Int)

    fun hideUsernameError()

    fun showRestoreSuccessView(username: String)

}

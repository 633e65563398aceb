/*
 * Callbacks the password-change presenter makes: one success exit and four distinct error
 * displays.
 */
package ru.synetix.mobile.view.user.password_change

import ru.synetix.mobile.view.IView

interface IPasswordChangeView : IView {

    fun exitWithSuccess()

    fun showPasswordEmptyError()

    fun showPasswordError()

    fun showPasswordChangeError()

    fun showPasswordTheSameError()
}

/*
 * Display calls a presenter makes on the security settings screen: the email and the age switch.
 */
package ru.synetix.mobile.view.settings.security

import ru.synetix.mobile.view.IView

interface ISecuritySettingsView : IView {
    fun showEmail(email: String)

    fun setAgeChecked(checked: Boolean)
}

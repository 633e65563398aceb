/*
 * Contract through which SettingsPresenter asks its screen to leave after logout.
 */
package ru.synetix.mobile.view.settings

import ru.synetix.mobile.view.IView

interface SettingsView : IView {

  fun finishOnLogout()
}

/*
 * Declares the support-screen actions a presenter drives: version display, documents, licences and
 * contact channels.
 */
package ru.synetix.mobile.view.support

import ru.synetix.mobile.view.IView

interface ISupportView : IView {

    fun openLicencesScreen()

    fun showAppVersion(version: String)

    fun openPdf(screenTitleRes: Int, urlResId: Int)

    fun openDiscordChat(discordUrl: String)

    fun sendEmailToSupport()
}

/*
 * Turns support screen clicks into ISupportView actions and, on attach, reads the app version and
 * hands it to the view. The interactor is injected in init, so it is ready before any view
 * attaches.
 */
package ru.synetix.mobile.view.support

import androidx.annotation.StringRes
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.IAppVersionInteractor
import ru.synetix.mobile.view.BasePresenter

class SupportPresenter : BasePresenter<ISupportView>() {

    companion object {

        private const val DISCORD_CHAT_URL = "https://discord.gg/example"

        /**
         * Title and URL string resources for the user agreement, which is opened as a PDF rather
         * than a web page.
         */
        private val userAgreement: Link = Link(R.string.activity_support_user_agreement, R.string.agreement_link)

    }

    @Inject
    lateinit var appVersionInteractor: IAppVersionInteractor

    init {
        App.interactorComponent.inject(this)
    }

    override fun afterViewAttached(attachedView: ISupportView) {
        // blockingGet waits on the calling thread until the version arrives.
        val appVersion: String = appVersionInteractor.getAppVersion().blockingGet()
        attachedView.showAppVersion(appVersion)
    }

    fun onDiscordBtnClicked() {
        Analytics.Common.reportDiscordBtnClicked()
        // The click is reported to analytics before the chat opens, and with a null view nothing
        // opens.
        view?.openDiscordChat(DISCORD_CHAT_URL)
    }

    fun onEmailBtnClicked() {
        view?.sendEmailToSupport()
    }

    fun onUserAgreementClicked() {
        view?.openPdf(userAgreement.titleResId, userAgreement.url)
    }

    fun onPrivacyPolicyClicked() {
        view?.openUrl(R.string.new_agreement_link_1)
    }

    fun onLicencesClicked() {
        view?.openLicencesScreen()
    }

    private class Link(@StringRes val titleResId: Int, @StringRes val url: Int)
}

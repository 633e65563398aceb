/*
 * Shows the support screen inside tab navigation. Phones are locked to portrait, and each link
 * button is wired to SupportPresenter. The presenter calls back through ISupportView to open the
 * chat URL, compose an email, launch PdfActivity or push the licences screen. The presenter is
 * created with the fragment, attached in onViewCreated after the listeners are set, and detached
 * in onDestroy.
 */
package ru.synetix.mobile.view.support

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import kotlinx.android.synthetic.main.activity_support.*
import kotlinx.android.synthetic.main.activity_support.view.*
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.util.extension.view.sendEmailReport
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.support.pdf.PdfActivity

class SupportFragment : TabNavigationFragment(), ISupportView {

    companion object {

        fun createInstance(): SupportFragment {
            return SupportFragment()
        }
    }

    private val presenter: SupportPresenter = SupportPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Tablets keep whatever rotation the user chooses, while phones are forced to portrait;
        // this runs on every view creation, before the layout is inflated.
        activity?.requestedOrientation = if (resources.isTablets()) {
            ActivityInfo.SCREEN_ORIENTATION_USER;
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        return inflater.inflate(R.layout.activity_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before attaching, and the view must already be inflated because the
        // presenter's attach hook writes the app version into this layout through showAppVersion.
        initLinks()
        presenter.attachView(this)

        // The toolbar is looked up through the fragment's root view, and its navigation icon pops
        // the current tab screen.
        requireView().support_toolbar.setNavigationOnClickListener {
            navigationManager.back()
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showAppVersion(version: String) {
        // The version string is passed as the format argument of the resource string.
        activity_support_app_version_text.text = resources.getString(R.string.activity_support_app_version, version)
    }

    override fun openDiscordChat(discordUrl: String) {
        openUrl(discordUrl)
    }

    override fun sendEmailToSupport() {
        requireContext().sendEmailReport()
    }

    override fun openPdf(@StringRes screenTitleRes: Int, @StringRes urlResId: Int) {
        // Only resource ids are handed over, and PdfActivity resolves the title and URL itself.
        startActivity(PdfActivity.createIntent(requireContext(), screenTitleRes, urlResId))
    }

    override fun openLicencesScreen() {
        val licencesScreen = Screens.LicencesScreen()
        navigationManager.open(licencesScreen)
    }

    private fun initLinks() {
        activity_support_discord_btn.setOnClickListener {
            presenter.onDiscordBtnClicked()
        }

        activity_support_email_btn.setOnClickListener {
            presenter.onEmailBtnClicked()
        }

        activity_support_user_agreement.setOnClickListener {
            presenter.onUserAgreementClicked()
        }

        activity_support_privacy_policy.setOnClickListener {
            presenter.onPrivacyPolicyClicked()
        }

        activity_support_licences.setOnClickListener {
            presenter.onLicencesClicked()
        }
    }

    override fun inject(savedInstanceState: Bundle?) {
        // Injection goes through the app-wide view component.
        App.viewComponent.inject(this)
    }
}

/*
 * Shows the security settings as a modal overlay. The screen has a toolbar that navigates back, an
 * age restriction switch whose changes go to the presenter, a password button that opens the
 * change-password screen, and an email row that the presenter fills in. The presenter is attached
 * in onResume and detached in onPause, so it drives the view only while the fragment is in the
 * foreground.
 */
package ru.synetix.mobile.view.settings.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_security_settings.view.*
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens

class SecuritySettingsFragment : OverlayNavigationFragment(), ISecuritySettingsView {
    private val presenter = SecuritySettingsPresenter()

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateAsModal(inflater, container, R.layout.fragment_security_settings)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.security_settings_toolbar.setNavigationOnClickListener { navigationManager.back() }

        // The switch value goes straight to the presenter, which stores it as the age confirmation
        // preference.
        view.fragment_security_settings_age_restriction_button.setSwitchViewCheckedListener { _, isChecked ->
            presenter.switchAgeRestriction(isChecked)
        }

        view.fragment_security_settings_password_button.setOnClickListener {
            navigationManager.open(Screens.SettingsPasswordChangeScreen())
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.detachView()
    }

    override fun showEmail(email: String) {
        // requireView throws when there is no view, so these calls rely on the presenter making
        // them only between onResume and onPause.
        requireView().fragment_security_settings_email_button.title = email
    }

    override fun setAgeChecked(checked: Boolean) {
        requireView().fragment_security_settings_age_restriction_button.setChecked(checked, true)
    }

    companion object {
        fun createInstance() = SecuritySettingsFragment()
    }
}

/*
 * Shows a modal error screen for a failed password-change deeplink by filling the shared universal
 * inform layout with this case's image, texts and action button. The action button closes this
 * overlay and then opens the restore-password screen. The toolbar gets a menu whose about-app item
 * opens the support screen, and its navigation icon goes back. Each time the view is created, the
 * support block is set up and an analytics event records that the recovery error was shown.
 */
package ru.synetix.mobile.view.user.password_change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.encloseWith
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.component.initSupportBlock
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens

class PasswordDeeplinkErrorFragment : OverlayNavigationFragment() {

    companion object {
        fun createInstance() = PasswordDeeplinkErrorFragment()
    }

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated as a modal overlay, so the screen sits above the content beneath it rather than
        // replacing it.
        return inflateAsModal(inflater, container, R.layout.layout_universal_inform)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.mail_image).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.illustration_change_password_fail))
        requireView().findViewById<TextView>(R.id.caption_text).setText(R.string.activity_password_deeplink_error_caption)
        requireView().findViewById<TextView>(R.id.body_text).setText(R.string.activity_password_deeplink_error_body)
        requireView().findViewById<Button>(R.id.action_button).setText(R.string.activity_password_deeplink_error_suggestion)
        // The layout is shared with other inform screens, so the action button is made visible
        // explicitly here.
        requireView().findViewById<Button>(R.id.action_button).show()
        requireView().findViewById<Button>(R.id.action_button).setOnClickListener {
            // Going back first removes this error overlay, so the restore screen opens in its
            // place rather than stacked above it.
            navigationManager.back()
            // Opened with an empty string argument.
            navigationManager.open(Screens.RestorePasswordScreen(""))
        }
        initTitleBar()
        requireContext().encloseWith(requireView().findViewById<TextView>(R.id.support_text)).initSupportBlock()
        // This runs inside onViewCreated, so each recreation of the view reports the event again.
        Analytics.Authorization.reportRecoveryErrorShown()
    }

    private fun initTitleBar() {
        requireView().findViewById<Toolbar>(R.id.action_bar).inflateMenu(R.menu.menu_about_app)
        requireView().findViewById<Toolbar>(R.id.action_bar).setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_about_app -> {
                    navigationManager.open(Screens.SupportScreen())
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }
        requireView().findViewById<Toolbar>(R.id.action_bar).setNavigationOnClickListener { navigationManager.back() }
        requireView().findViewById<TextView>(R.id.title).apply { text = resources.getText(R.string.activity_password_deeplink_error_title) }
    }
}

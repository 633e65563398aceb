/*
 * Shows a modal screen reporting that account activation failed, using the shared universal inform
 * layout. After the view is created, the title bar is wired first. Then the illustration, caption,
 * body text and action button are filled from resources, the support block is attached to the
 * support text, and an analytics event records that the screen was shown. The action button and
 * the about-app menu item open further screens through navigationManager, and the toolbar's
 * navigation icon goes back.
 */
package ru.synetix.mobile.view.user.activation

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

class ActivationErrorFragment: OverlayNavigationFragment() {

    companion object {
        fun createInstance() = ActivationErrorFragment()
    }

    /**
     * Injection goes through the app-wide view component before any view setup runs.
     */
    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    /**
     * inflateAsModal wraps the generic inform layout, so this screen supplies only its own texts
     * and images below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateAsModal(inflater, container, R.layout.layout_universal_inform)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitleBar()
        requireView().findViewById<ImageView>(R.id.mail_image).setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.illustration_activation_fail))
        requireView().findViewById<TextView>(R.id.caption_text).text =
            resources.getText(R.string.activation_failed_caption)
        requireView().findViewById<TextView>(R.id.body_text).text =
            resources.getText(R.string.activation_failed_body)
        // The shared layout's action button gets this screen's label and has show() called on it.
        // Its click listener is attached in the next statement, on the same view looked up again.
        requireView().findViewById<Button>(R.id.action_button).apply {
            text = resources.getText(R.string.activation_failed_suggestion)
            show()
        }
        requireView().findViewById<Button>(R.id.action_button).setOnClickListener {
            navigationManager.open(Screens.RestorePasswordScreen(""))
        }
        requireContext().encloseWith(requireView().findViewById<TextView>(R.id.support_text))
            .initSupportBlock()
        // Reported last, once every part of the screen has been set up.
        Analytics.Authorization.reportActivationErrorShown()
    }

    private fun initTitleBar() {
        requireView().findViewById<Toolbar>(R.id.action_bar).inflateMenu(R.menu.menu_about_app)
        // Only the about-app item is handled here and reports true. Any other item goes to the
        // fragment's own onOptionsItemSelected.
        requireView().findViewById<Toolbar>(R.id.action_bar).setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_about_app -> {
                    navigationManager.open(Screens.SupportScreen())
                    true
                }
                else -> super.onOptionsItemSelected(it)
            }
        }
        requireView().findViewById<Toolbar>(R.id.action_bar).setNavigationOnClickListener {
            navigationManager.back()
        }
        requireView().findViewById<TextView>(R.id.title).text = resources
            .getText(R.string.activity_activation_title)
    }
}

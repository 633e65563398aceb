/*
 * Shows the confirmation after a password-restore request as a modal overlay. The fragment is
 * created with the email in its arguments. Once its view exists, it wires the action button to
 * open an email client, builds the support line and sets up the toolbar. It then attaches the
 * presenter and passes the email to it. The presenter answers through showMessage, which fills the
 * body text.
 */
package ru.synetix.mobile.view.user.restore.success

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.openEmailClient
import ru.synetix.mobile.util.extension.view.sendEmailReport
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens

class RestoreSuccessFragment : OverlayNavigationFragment(), IRestoreSuccessView {

    companion object {
        private const val EXTRA_EMAIL = "email"

        /**
         * Stores the email under EXTRA_EMAIL, which parseArgs reads back after the view is
         * created.
         */
        fun createInstance(email: String) = RestoreSuccessFragment().addArguments {
            putString(EXTRA_EMAIL, email)
        }
    }

    private val presenter = RestoreSuccessPresenter()

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflateAsModal(inflater, container, R.layout.layout_universal_inform)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.action_button).setOnClickListener {
            requireContext().openEmailClient()
        }
        // The action button is made visible through the show extension in addition to getting its
        // click handler.
        requireView().findViewById<Button>(R.id.action_button).show()
        initSupportBlock()
        initTitleBar()
        // The presenter is attached before parseArgs, because setEmail calls back into the view
        // and would do nothing without one.
        presenter.attachView(this)
        parseArgs()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showMessage(messageRes: Int, email: String) {
        // The string resource is formatted with the email as its argument, so messageRes needs a
        // placeholder for it.
        requireView().findViewById<TextView>(R.id.body_text).text = resources.getString(messageRes, email)
    }

    private fun parseArgs() {
        presenter.setEmail(requireArguments().getString(EXTRA_EMAIL))
    }

    private fun initTitleBar() {
        requireView().findViewById<Toolbar>(R.id.action_bar).inflateMenu(R.menu.menu_about_app)
        requireView().findViewById<Toolbar>(R.id.action_bar).setOnMenuItemClickListener {
            when (it.itemId) {
                // The about-app item opens the support screen and returns true to mark the click
                // as handled.
                R.id.menu_about_app -> {
                    navigationManager.open(Screens.SupportScreen())
                    true
                }
                else -> super.onOptionsItemSelected(it)
            }
        }
        // The toolbar's navigation icon goes back through the navigation manager instead of
        // closing the fragment directly.
        requireView().findViewById<Toolbar>(R.id.action_bar).setNavigationOnClickListener { navigationManager.back() }

        requireView().findViewById<TextView>(R.id.title).text =
            resources.getText(R.string.activity_restore_password_title)
    }

    private fun initSupportBlock() {
        val supportText = getString(R.string.fragment_registration_success_support_first_part)
        // The text is the first part, a space, then the support address.
        val supportText2 = SpannableString("$supportText ${Environment.SUPPORT_EMAIL}")
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                requireContext().sendEmailReport()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link colour set by super but drops the underline.
                ds.isUnderlineText = false
            }
        }

        // The span starts at supportText.length, so it covers the space and the address. For
        // example, a 10-character first part gives a clickable range from index 10 to the end.
        supportText2.setSpan(
            clickableSpan,
            supportText.length,
            supportText2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        requireView().findViewById<TextView>(R.id.support_text).text = supportText2
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        requireView().findViewById<TextView>(R.id.support_text).movementMethod = LinkMovementMethod.getInstance()
    }
}

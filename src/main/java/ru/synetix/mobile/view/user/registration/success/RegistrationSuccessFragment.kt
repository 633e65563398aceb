/*
 * Shows a modal screen confirming registration, with a button that opens a mail app and a support
 * text block. The fragment sets up its views in onViewCreated and then attaches itself to a
 * RegistrationSuccessPresenter. A tap on the button goes to the presenter, which calls
 * openMailClient back on this view, and that hands off to the openEmailClient extension on the
 * context.
 */
package ru.synetix.mobile.view.user.registration.success

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.InPlaceContext2
import ru.synetix.mobile.util.extension.view.openEmailClient
import ru.synetix.mobile.view.common.component.initSupportBlock
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment

class RegistrationSuccessFragment : OverlayNavigationFragment(), IRegistrationSuccessView {

    val presenter = RegistrationSuccessPresenter()

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the shared layout_universal_inform layout as a modal overlay, and onViewCreated
        // then fills in its title for registration.
        return inflateAsModal(inflater, container, R.layout.layout_universal_inform)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.action_bar).setNavigationOnClickListener {
            navigationManager.back()
        }
        requireView().findViewById<TextView>(R.id.title).text =
            getString(R.string.registration_title)

        initMailButton()
        initSupportBlock()

        // The presenter is attached last, after every view is set up, so any callback it makes
        // finds a ready screen.
        presenter.attachView(this)
    }

    override fun openMailClient() {
        // Does nothing when the fragment is detached and context is null.
        context?.apply { this.openEmailClient() }
    }

    private fun initSupportBlock() {
        val context = requireContext()
        val supportTextView = requireView().findViewById<TextView>(R.id.support_text)
        InPlaceContext2(supportTextView, context).initSupportBlock()
    }

    private fun initMailButton() {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
        }

        // The button is made visible only when some activity handles the email-app launcher
        // intent. Otherwise it keeps the visibility set in the layout, but its click listener is
        // still set below.
        if (intent.resolveActivity(context!!.packageManager) != null) {
            requireView().findViewById<Button>(R.id.action_button).apply {
                visibility = View.VISIBLE
            }
        }

        requireView().findViewById<Button>(R.id.action_button).apply {
            setOnClickListener {
                presenter.openMailClientClicked()
            }
        }
    }

    companion object {
        fun createInstance(): RegistrationSuccessFragment {
            return RegistrationSuccessFragment()
        }
    }

}

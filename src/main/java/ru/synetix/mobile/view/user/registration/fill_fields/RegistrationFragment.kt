/*
 * A registration form that acts as a passive view for RegistrationPresenter. Each text change,
 * each field losing focus, each checkbox toggle and each register click goes to the presenter. The
 * presenter answers through the IRegistrationView methods, which set field errors, button state,
 * the loader, autofill and navigation. onViewCreated wires every listener before it attaches the
 * view, then passes the optional cached email from the arguments so the presenter calls back into
 * a fully wired view. A SafetyNet client is built during view setup and handed to the presenter on
 * each registration click.
 */
package ru.synetix.mobile.view.user.registration.fill_fields

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetClient
import com.google.android.material.textfield.TextInputLayout

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.addTextChangedListener
import ru.synetix.mobile.view.common.custom.terms.PrivacyPolicyView
import ru.synetix.mobile.view.common.custom.terms.TermOfUseView
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.user.login.LoginResult

class RegistrationFragment : OverlayNavigationFragment(), IRegistrationView {

    /**
     * The presenter is created together with the fragment, but it gets its view only in
     * onViewCreated.
     */
    private val presenter = RegistrationPresenter()
    /**
     * This is assigned in initSafetyNetClient before the button listener is set, so the click
     * handler always sees an initialized value.
     */
    private lateinit var safetyNetClient: SafetyNetClient

    override fun inject(savedInstanceState: Bundle?) = App.viewComponent.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateAsModal(inflater, container, R.layout.fragment_fill_registration)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitleBar()
        initSafetyNetClient()
        initRegistrationButton()
        initDataFields()
        initCheckBoxFields()
        presenter.attachView(this)
        // Missing arguments or a missing key both give null, which is passed on as is.
        presenter.emailAutofill(arguments?.getString(CACHED_EMAIL))
    }

    override fun setRegistrationButtonEnabled(enabled: Boolean) {
        requireView().findViewById<Button>(R.id.registration_button).isEnabled = enabled
    }

    /**
     * This screen is closed first, then a LoginResult with false is published for the screen
     * waiting on a result, and only then does the success screen open on top.
     */
    override fun navigateToMailSuccess() {
        navigationManager.back()
        screenResultProvider.newResult(LoginResult(false))
        navigationManager.open(Screens.RegistrationSuccessScreen())
    }

    override fun showEmailError(errorTextRes: Int?) {
        // A null id sets the error to null, which removes the message from the TextInputLayout. A
        // non-null id is resolved to its string and shown under the field.
        requireView().findViewById<TextInputLayout>(R.id.email_input_layout).error = errorTextRes?.let { getString(it) }
    }

    override fun showPasswordError(errorTextRes: Int?) {
        requireView().findViewById<TextInputLayout>(R.id.password_input_layout).error = errorTextRes?.let { getString(it) }
    }

    override fun showUserNameError(errorTextRes: Int?) {
        requireView().findViewById<TextInputLayout>(R.id.username_input_layout)?.error = errorTextRes?.let { getString(it) }
    }

    override fun showLoader(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        requireView().findViewById<ProgressBar>(R.id.progress_bar)?.visibility = (if (show) View.VISIBLE else View.GONE)
    }

    private fun initSafetyNetClient() {
        val context = requireContext()
        safetyNetClient = SafetyNet.getClient(context)
    }

    private fun initCheckBoxFields() {
        requireView().findViewById<PrivacyPolicyView>(R.id.privacy_policy_view)
            .setOnValueChangedListener { _, checked -> presenter.isPrivacyPolicyChecked = checked }
        requireView().findViewById<TermOfUseView>(R.id.terms_of_use_view)
            .setOnValueChangedListener { _, checked -> presenter.isTermsOfUseChecked = checked }
    }

    private fun initDataFields() {
        // Text changes reach the presenter on every edit. Focus loss below sends the full current
        // text separately, and null text becomes an empty string, so the blur handlers always get
        // a non-null value.
        requireView().findViewById<AppCompatEditText>(R.id.username_edit_text).addTextChangedListener(presenter::onUsernameChanged)
        requireView().findViewById<AppCompatEditText>(R.id.email_edit_text).addTextChangedListener(presenter::onEmailChanged)
        requireView().findViewById<AppCompatEditText>(R.id.password_edit_text).addTextChangedListener(presenter::onPasswordChanged)
        requireView().findViewById<AppCompatEditText>(R.id.username_edit_text).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onUsernameFieldUnfocused(requireView().findViewById<AppCompatEditText>(R.id.username_edit_text).text?.toString() ?: "")
        }
        requireView().findViewById<AppCompatEditText>(R.id.email_edit_text).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onEmailFieldUnfocused(requireView().findViewById<AppCompatEditText>(R.id.email_edit_text).text?.toString() ?: "")
        }
        requireView().findViewById<AppCompatEditText>(R.id.password_edit_text).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onPasswordFieldUnfocused(requireView().findViewById<AppCompatEditText>(R.id.password_edit_text).text?.toString() ?: "")
        }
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
        // The navigation icon closes the screen through the same back call used after a successful
        // registration.
        requireView().findViewById<Toolbar>(R.id.action_bar).setNavigationOnClickListener { navigationManager.back() }
        requireView().findViewById<TextView>(R.id.title).text = resources.getText(R.string.registration_title)
    }

    private fun initRegistrationButton() {
        requireView().findViewById<Button>(R.id.registration_button).setOnClickListener {
            // The presenter receives the SafetyNet client on each click rather than holding its
            // own.
            presenter.onRegistrationButtonClicked(safetyNetClient)
        }
    }

    override fun focusEmailField() {
        requireView().findViewById<AppCompatEditText>(R.id.email_edit_text).requestFocus()
    }

    override fun fillEmailField(content: String) {
        // Inserting at position 0 keeps any existing text after the new content. For example, a
        // field holding "x" filled with "a@b" becomes "a@bx".
        requireView().findViewById<AppCompatEditText>(R.id.email_edit_text).text?.insert(0, content)
    }

    companion object {
        /**
         * The email may be null. It is stored under CACHED_EMAIL and read back in onViewCreated
         * for autofill.
         */
        fun createInstance(email: String?): RegistrationFragment = RegistrationFragment()
            .addArguments { putString(CACHED_EMAIL, email) }

        const val CACHED_EMAIL = "cached email"
    }

}

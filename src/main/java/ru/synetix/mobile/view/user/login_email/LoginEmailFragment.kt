/*
 * Hosts the email login screen as a modal overlay and acts as the passive view for
 * LoginEmailPresenter. onViewCreated creates and attaches the presenter, sets up the toolbar and
 * SafetyNet client, and then applies the arguments from createInstance: it prefills the cached
 * login and shows a salo message. The input fields push every edit into presenter properties.
 * Login taps and the keyboard's Done action call onLoginClicked with the SafetyNet client. The
 * presenter answers through the ILoginFillView methods, which change views, show a toast or
 * navigate. close goes back and publishes a LoginResult, and the presenter is detached in
 * onDestroy.
 */
package ru.synetix.mobile.view.user.login_email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetClient
import com.google.android.material.textfield.TextInputLayout
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.control.coerceNull
import ru.synetix.mobile.util.extension.getIntOrNull
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.addTextChangedListener
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.user.login.LoginResult
import ru.synetix.mobile.view.user.login_email.oauth.OauthData
import ru.synetix.mobile.view.user.login_email.oauth.OauthFragment

class LoginEmailFragment : OverlayNavigationFragment(), ILoginFillView {
    companion object {
        private const val ARG_NOTIFICATION_TEXT_ID = "arg_notif_text_id"
        private const val ARG_RECOVER_EMAIL = "recover_email"
        private const val ARG_SNACK_TEXT_ID = "snack_text_id"

        /**
         * The salo resource id is stored only when it is non-null, so its key is absent otherwise;
         * the recover flag is always stored.
         */
        fun createInstance(
            @StringRes saloResId: Int?, recoverEmail: Boolean
        ) = LoginEmailFragment()
            .addArguments {
                if (saloResId != null) {
                    putInt(ARG_SNACK_TEXT_ID, saloResId)
                }
                putBoolean(ARG_RECOVER_EMAIL, recoverEmail)
            }
    }

    /**
     * Created anew in onViewCreated with the fragment's resources, and detached in onDestroy.
     */
    private lateinit var emailPresenter: LoginEmailPresenter
    /**
     * The login listeners read this lateinit field at click time, so it has to be assigned in
     * onViewCreated before any login action fires.
     */
    private lateinit var safetyNetClient: SafetyNetClient

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflateAsModal(inflater, container, R.layout.fragment_email_login)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailPresenter = LoginEmailPresenter(resources)
        emailPresenter.attachView(this)
        initTitleBar()
        initSafetyNetClient()

        initNotificationText()
        initRecoverEmail()

        Analytics.Authorization.reportLoginScreenShown()
    }

    override fun showOathFillFragment(data: OauthData, screenType: OauthFragment.Companion.ScreenType) {
        navigationManager.open(Screens.OauthScreen(data, screenType))
    }

    override fun onDestroy() {
        emailPresenter.detachView()
        super.onDestroy()
    }

    override fun initUsernameView() {
        requireView().findViewById<AppCompatEditText>(R.id.username_edit_text).apply {
            // Each text change overwrites the presenter's username, so the presenter holds the
            // current field content without querying the view.
            addTextChangedListener({ emailPresenter.username = it })
        }
    }

    override fun initPasswordView() {
        requireView().findViewById<AppCompatEditText>(R.id.password_edit_text).apply {
            addTextChangedListener({ emailPresenter.password = it })
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // Pressing Done on the keyboard submits the same way as the login button.
                    EditorInfo.IME_ACTION_DONE -> emailPresenter.onLoginClicked(safetyNetClient)
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // for it still runs.
                false
            }
        }
    }

    override fun initLoginButton() {
        requireView().findViewById<Button>(R.id.login_button).setOnClickListener {
            emailPresenter.onLoginClicked(safetyNetClient)
        }
    }

    override fun initRestorePasswordButton() {
        requireView().findViewById<TextView>(R.id.restore_password_button).setOnClickListener {
            emailPresenter.onRestorePasswordClicked()
        }
    }

    override fun showUsername(username: String) {
        requireView().findViewById<AppCompatEditText>(R.id.username_edit_text).setText(username)
    }

    override fun showUsernameError(error: String) {
        requireView().findViewById<TextInputLayout>(R.id.username_input_layout).error = error
    }

    override fun hideUsernameError() {
        // Setting error to null clears the message shown by showUsernameError.
        requireView().findViewById<TextInputLayout>(R.id.username_input_layout).error = null
    }

    override fun showPasswordError(error: String) {
        requireView().findViewById<TextInputLayout>(R.id.password_input_layout).error = error
    }

    override fun hidePasswordError() {
        requireView().findViewById<TextInputLayout>(R.id.password_input_layout).error = null
    }

    override fun showProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).apply {
            visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).apply {
            // GONE, unlike INVISIBLE, also frees the space the progress bar takes in the layout.
            visibility = View.GONE
        }
    }

    override fun showErrorView(@StringRes text: Int) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
    }

    override fun showRestorePasswordView(email: String) {
        navigationManager.open(Screens.RestorePasswordScreen(email))
    }

    override fun close(successfully: Boolean) {
        // Pops this screen first, then publishes a LoginResult carrying the success flag through
        // screenResultProvider.
        navigationManager.back()
        screenResultProvider.newResult(LoginResult(successfully))
    }

    private fun initNotificationText() {
        // Runs only when the argument bundle exists and holds an int under the notification key;
        // the text view is made visible with show() and then given that resource text.
        arguments?.getIntOrNull(ARG_NOTIFICATION_TEXT_ID)?.let { notificationTextResId ->
            requireView().findViewById<TextView>(R.id.notification_text).apply {
                show()
                setText(notificationTextResId)
            }
        }
    }

    private fun initRecoverEmail() {
        // Prefill the cached login and move focus to the password field
        coerceNull {
            // The prefill applies only when createInstance was called with recoverEmail set to
            // true.
            val arguments = arguments.coerce()
            if (arguments.getBoolean(ARG_RECOVER_EMAIL)) {
                val login = Preferences.cachedLogin.get().coerce()
                // Replaces the field's current Editable content in place rather than calling
                // setText.
                requireView().findViewById<AppCompatEditText>(R.id.username_edit_text).text.coerce().apply {
                    clear()
                    insert(0, login)
                }
                requireView().findViewById<AppCompatEditText>(R.id.password_edit_text).requestFocus()
            }
        }

        coerceNull {
            val arguments = arguments.coerce()
            // getIntOrNull yields null when createInstance got a null saloResId, because that key
            // is then never stored.
            val saloResId = arguments.getIntOrNull(ARG_SNACK_TEXT_ID).coerce()
            // DefaultSalo receives a pair with null first and the stored string resource second.
            showSalobar(makeSalo(DefaultSalo(null to ViewString.Resource(saloResId))), 3f)
        }
    }

    private fun initSafetyNetClient() {
        // Obtained from the current context each time the view is created.
        safetyNetClient = SafetyNet.getClient(requireContext())
    }

    private fun initTitleBar() {
        requireView().findViewById<Toolbar>(R.id.action_bar).apply {
            inflateMenu(R.menu.menu_about_app)
            // Only the about-app item is handled here: it opens the support screen and returns
            // true to mark the click as consumed.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_about_app -> {
                        navigationManager.open(Screens.SupportScreen())
                        true
                    }

                    else -> super.onOptionsItemSelected(item)
                }
            }
            // The toolbar's navigation icon goes back the same way close does, but without
            // publishing a LoginResult.
            setNavigationOnClickListener {
                navigationManager.back()
            }
        }

        requireView().findViewById<TextView>(R.id.title).apply {
            // getText keeps any styling in the string resource, unlike getString.
            text = this@LoginEmailFragment.resources.getText(R.string.login_by_mail_title)
        }
    }
}

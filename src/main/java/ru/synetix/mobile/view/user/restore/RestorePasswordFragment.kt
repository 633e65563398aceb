/*
 * Shows a modal form where the user enters an email to restore a password. onViewCreated sets up
 * the toolbar, attaches a RestorePasswordPresenter and passes it the email from the fragment
 * arguments. The presenter then drives the screen through the IRestorePasswordView callbacks. Each
 * text edit is copied into presenter.email, and both the button and the keyboard Done action call
 * onRestorePasswordClicked with the SafetyNet client. On success the form closes itself and opens
 * the restore-success screen for that username.
 */
package ru.synetix.mobile.view.user.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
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
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.invisible
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens

class RestorePasswordFragment: OverlayNavigationFragment(), IRestorePasswordView {

    /**
     * Set only by initSafetyNetClient. Reading it earlier, for example from a restore click,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var safetyNetClient: SafetyNetClient
    private val presenter = RestorePasswordPresenter()

    override fun inject(savedInstanceState: Bundle?){
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflateAsModal(inflater, container, R.layout.activity_restore_password)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        initTitleBar()
        // Attached before parseArgs, so any view callbacks made from initUsername find an attached
        // view.
        presenter.attachView(this)

        parseArgs()
    }

    override fun onDestroy() {
        // Releases the view in onDestroy, pairing with the attach in onViewCreated.
        presenter.detachView()
        super.onDestroy()
    }

    override fun initUsernameView() {
        val usernameEditText = requireView().findViewById<AppCompatEditText>(R.id.username_edit_text)

        usernameEditText.addTextChangedListener({
            // Keeps the presenter's email in step with each edit, so a restore click reads the
            // current text.
            presenter.email = it
        })
        usernameEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE){
                presenter.onRestorePasswordClicked(safetyNetClient)
            }
            // Returning false leaves the action unconsumed, so the keyboard still performs its
            // default Done handling.
            return@setOnEditorActionListener false
        }
    }

    /**
     * Handles the same about-app item as the toolbar listener in initTitleBar, opening the support
     * screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            R.id.menu_about_app -> {
                navigationManager.open(Screens.SupportScreen())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initRestorePasswordButton() {
        requireView().findViewById<Button>(R.id.restore_password_button).setOnClickListener {
            presenter.onRestorePasswordClicked(safetyNetClient)
        }
    }

    override fun showUsername(username: String) {
        requireView().findViewById<AppCompatEditText>(R.id.username_edit_text).setText(username)
    }

    override fun showUsernameError(errorRes: Int) {
        requireView().findViewById<TextInputLayout>(R.id.username_input_layout).error = resources.getString(errorRes)
    }

    override fun hideUsernameError() {
        requireView().findViewById<TextInputLayout>(R.id.username_input_layout).error = null
    }

    override fun showProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).show()
    }

    override fun hideProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).hide()
    }

    override fun showError(errorRes: Int) {
        requireView().findViewById<TextView>(R.id.error_text_view).apply {
            setText(errorRes)
            show()
        }
    }

    override fun hideError() {
        requireView().findViewById<TextView>(R.id.error_text_view).invisible()
    }

    override fun showRestoreSuccessView(username: String) {
        // Closes this form before opening the success screen, so the success screen takes the
        // form's place instead of opening on top of it.
        navigationManager.back()
        navigationManager.open(Screens.RestoreSuccessScreen(username))
    }

    override fun initSafetyNetClient() {
        // Needs an attached context, because requireContext throws otherwise.
        safetyNetClient = SafetyNet.getClient(requireContext())
    }

    private fun initTitleBar(){
        requireView().findViewById<Toolbar>(R.id.action_bar).inflateMenu(R.menu.menu_about_app)
        requireView().findViewById<Toolbar>(R.id.action_bar).setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener when (item.itemId) {
                R.id.menu_about_app -> {
                    navigationManager.open(Screens.SupportScreen())
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }
        requireView().findViewById<Toolbar>(R.id.action_bar).setNavigationOnClickListener {
            navigationManager.back()
        }
        requireView().findViewById<TextView>(R.id.title).apply {
            text = this@RestorePasswordFragment.resources.getText(R.string.activity_restore_password_title)
        }
    }

    private fun parseArgs(){
        // requireArguments throws if the fragment was created without arguments. A missing email
        // key gives null, which is passed on as it is.
        presenter.initUsername(requireArguments().getString(EXTRA_EMAIL))
    }

    companion object {
        private const val EXTRA_EMAIL = "email"

        fun createInstance(email: String): RestorePasswordFragment {
            return RestorePasswordFragment()
                .addArguments {
                    // Stored under EXTRA_EMAIL, the same key parseArgs reads back.
                    putString(EXTRA_EMAIL, email)
                }
        }
    }
}

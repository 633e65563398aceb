/*
 * Modal screen where the user sets a new password, authorised by a temporal token read from the
 * fragment arguments. onViewCreated builds the presenter from that token, sends every text change
 * to it, and turns a confirm tap into the presenter's validate-then-change flow. The presenter is
 * attached in onResume and detached in onPause, so its results reach this view only while the
 * screen is resumed. Validation errors and the same-password error appear on the password field's
 * wrapper. A failed change and a successful change are reported as salo messages instead.
 */
package ru.synetix.mobile.view.user.password_change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.addTextChangedListener
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.mounts.showIn
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens

class PasswordChangeFragment : OverlayNavigationFragment(), IPasswordChangeView {

    private lateinit var presenter: PasswordChangePresenter

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateAsModal(inflater, container, R.layout.fragment_password_change)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment was built without createInstance, because the token
        // argument is then absent.
        val temporalToken = arguments?.getString(ARG_TEMPORAL_TOKEN)!!
        // A new presenter, with empty input, is built whenever the view is created, and it is
        // attached later in onResume.
        presenter = PasswordChangePresenter(temporalToken)

        // Each keystroke clears the field error, so a stale validation message disappears as soon
        // as the user edits.
        requireView()
            .findViewById<AppCompatEditText>(R.id.fragment_password_change_password_edit_text)
            .addTextChangedListener { newText ->
                requireView()
                    .findViewById<TextInputLayout>(R.id.fragment_password_change_password_wrapper)
                    .error = null

                // The presenter only stores the text; nothing is validated until confirm is
                // tapped.
                presenter.updateCurrentInput(newText)
            }

        requireView()
            .findViewById<Button>(R.id.fragment_password_change_confirm)
            .setOnClickListener {
                // Outcomes return asynchronously through the IPasswordChangeView methods below,
                // and only while the presenter is attached.
                presenter.onPasswordChangeClicked()
            }

        initTitleBar()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        // After detaching, the presenter's view?. calls do nothing, so results that arrive while
        // paused are dropped.
        presenter.detachView()
    }

    override fun exitWithSuccess() {
        // The screen is popped first, then the confirmation is mounted on the activity rather than
        // through this fragment's showSalobar.
        navigationManager.back()
        val message: CharSequence = resources.getString(R.string.password_settings_successful)
        val salo: SaloFactory = makeSalo(DefaultSalo(null to ViewString.Plain(message)))
        salo.showIn(requireActivity(), 3f)
    }

    /**
     * Every field error set here or below is cleared by the text listener on the next edit.
     */
    override fun showPasswordEmptyError() {
        requireView()
            .findViewById<TextInputLayout>(R.id.fragment_password_change_password_wrapper)
            .error = resources.getText(R.string.activity_login_password_error_empty)
    }

    override fun showPasswordError() {
        requireView()
            .findViewById<TextInputLayout>(R.id.fragment_password_change_password_wrapper)
            .error = resources.getText(R.string.activity_login_check_password_error)
    }

    override fun showPasswordChangeError() {
        // A server-side failure is shown as a salobar, not on the field, so the typed password
        // stays in place.
        showSalobar(
            makeSalo(DefaultSalo(
                null to ViewString.Resource(R.string.fragment_password_change_error)
            )),
            3f
        )
    }

    /**
     * This is reached when the change call fails with PasswordMismatchError.
     */
    override fun showPasswordTheSameError() {
        requireView()
            .findViewById<TextInputLayout>(R.id.fragment_password_change_password_wrapper)
            .error = resources.getText(R.string.password_settings_same_password)
    }

    /**
     * Wires the toolbar: the about-app item opens the support screen, other items fall back to
     * onOptionsItemSelected, and the navigation icon goes back.
     */
    private fun initTitleBar() {
        requireView()
            .findViewById<Toolbar>(R.id.action_bar)
            .inflateMenu(R.menu.menu_about_app)
        requireView()
            .findViewById<Toolbar>(R.id.action_bar)
            .setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_about_app -> {
                        navigationManager.open(Screens.SupportScreen())
                        true
                    }
                    else ->
                        super.onOptionsItemSelected(item)
                }
            }
        requireView().findViewById<Toolbar>(R.id.action_bar).setNavigationOnClickListener {
            navigationManager.back()
        }
    }

    companion object {

        private const val ARG_TEMPORAL_TOKEN = "temporal_token"

        /**
         * Supplies the token argument that onViewCreated requires.
         */
        fun createInstance(
            temporalToken: String
        ): PasswordChangeFragment {
            return PasswordChangeFragment().addArguments {
                putString(ARG_TEMPORAL_TOKEN, temporalToken)
            }
        }
    }
}

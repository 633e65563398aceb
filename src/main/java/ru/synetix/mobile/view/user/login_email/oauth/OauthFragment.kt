/*
 * Shows a modal form that completes a social sign-in and, depending on the presenter's state, asks
 * for a username, an email or a password. createInstance stores OauthData and ScreenType in the
 * arguments. onCreateView reads them back and builds OauthPresenter around the shared
 * mutationsSubject. View listeners push OauthMutations into that subject, and the presenter
 * answers through render (state pairs) and action (one-off events). The presenter is subscribed in
 * onCreateView, before onViewCreated attaches the listeners, so the subject has a subscriber
 * before any click can be published.
 */
package ru.synetix.mobile.view.user.login_email.oauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.Serializable
import java.util.Locale
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.getSnackErrorType
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.disable
import ru.synetix.mobile.util.extension.view.enable
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.custom.terms.PrivacyPolicyView
import ru.synetix.mobile.view.common.custom.terms.TermOfUseView
import ru.synetix.mobile.view.common.error.ErrorType
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.user.login.LoginResult

class OauthFragment : OverlayNavigationFragment() {

    companion object {
        const val TAG = "OATH_FRAGMENT"

        /**
         * Bundle keys that createInstance writes and onCreateView reads; both sides must use the
         * same constants.
         */
        private const val SOCIAL_DATA = "social_data"
        private const val SOCIAL_SCREEN_TYPE = "screen_type"

        /**
         * Passed unchanged to the presenter. render branches on OauthStates, not on this enum.
         */
        enum class ScreenType {
            ASSOCIATION,
            REGISTRATION,
            NEED_MAIL,
        }

        /**
         * The casts to Serializable throw ClassCastException at runtime if OauthData does not
         * implement Serializable, since putSerializable needs that type.
         */
        fun createInstance(data: OauthData, screenType: ScreenType): OauthFragment {
            return OauthFragment().addArguments {
                putSerializable(SOCIAL_DATA, data as Serializable?)
                putSerializable(SOCIAL_SCREEN_TYPE, screenType as Serializable?)
            }
        }
    }

    /**
     * Assigned anew on every onCreateView, so each view gets its own presenter bound to the same
     * mutationsSubject.
     */
    private lateinit var presenter: OauthPresenter

    /**
     * A PublishSubject delivers only to current subscribers, so any mutation emitted while nothing
     * is subscribed is lost rather than replayed.
     */
    private val mutationsSubject: PublishSubject<OauthMutations> = PublishSubject.create()

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The non-null assertions throw if the fragment was created without createInstance. The
        // casts throw if the stored values have other types.
        presenter = OauthPresenter(
            data = arguments!!.getSerializable(SOCIAL_DATA) as OauthData,
            screenType = arguments!!.getSerializable(SOCIAL_SCREEN_TYPE) as ScreenType,
            mutationSubject = mutationsSubject
        )

        // The subscription is added to the base class's disposables so that it is released
        // together with them.
        presenter.subscribe(::render, ::action)
            .addTo(disposables)

        return inflateAsModal(inflater, container, R.layout.fragment_fill_registration)
    }

    /**
     * Listeners are attached here rather than in onCreateView because requireView throws until the
     * view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitleBar()
        initButtonsListeners()
        initTermsListeners()
    }

    private fun initButtonsListeners() {
        // Sends the current text of all three fields, including fields hidden for the current
        // state, in the order password, username, email.
        requireView().findViewById<Button>(R.id.registration_button).setOnClickListener {
            mutationsSubject.onNext(OauthMutations.AcceptClicked(
                requireView().findViewById<AppCompatEditText>(R.id.password_edit_text).text.toString(),
                requireView().findViewById<AppCompatEditText>(R.id.username_edit_text).text.toString(),
                requireView().findViewById<AppCompatEditText>(R.id.email_edit_text).text.toString()
            ))
        }
        requireView().findViewById<TextView>(R.id.restore_password_button).setOnClickListener {
            mutationsSubject.onNext(OauthMutations.RestorePasswordClicked)
        }
    }

    private fun initTermsListeners() {
        // Both toggles send the same TermsClicked and ignore the new value. render reads isChecked
        // from the views itself when it enables the button.
        requireView().findViewById<TermOfUseView>(R.id.terms_of_use_view).setOnValueChangedListener { _, _ ->
            mutationsSubject.onNext(OauthMutations.TermsClicked)
        }

        requireView().findViewById<PrivacyPolicyView>(R.id.privacy_policy_view).setOnValueChangedListener { _, _ ->
            mutationsSubject.onNext(OauthMutations.TermsClicked)
        }
    }

    /**
     * Every call rewrites titles, texts and visibilities for the new state's branch, so the
     * outcome depends only on newState and the current checkbox values.
     */
    private fun render(oldState: OauthStates, newState: OauthStates) {
        // While the loader is showing, field errors from a previous attempt are cleared, so only
        // errors from the newest action result stay visible.
        if (newState.isShowLoader) {
            requireView().findViewById<TextInputLayout>(R.id.username_input_layout).error = null
            requireView().findViewById<TextInputLayout>(R.id.password_input_layout).error = null
            requireView().findViewById<TextInputLayout>(R.id.email_input_layout).error = null
        }

        requireView().findViewById<TextView>(R.id.oauth_social_header).show()

        // The progress bar follows isShowLoader, while the button-enabled checks below read
        // showLoader.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).show(newState.isShowLoader)

        // This branch never shows or hides the email input, so it keeps whatever visibility it
        // already had.
        if (newState is OauthStates.NeedEmail) {
            requireView().findViewById<TextView>(R.id.title).setText(R.string.activity_login_title)
            requireView().findViewById<Button>(R.id.registration_button).apply {
                // Enabled only when both terms are checked and nothing is loading. For example,
                // with both checked and no loader it is enabled, and if either is unchecked it is
                // disabled.
                isEnabled = requireView().findViewById<TermOfUseView>(R.id.terms_of_use_view).isChecked() &&
                        requireView().findViewById<PrivacyPolicyView>(R.id.privacy_policy_view).isChecked() &&
                        !newState.showLoader
            }
            requireView().findViewById<Button>(R.id.registration_button).text = getText(R.string.common_next)
            requireView().findViewById<TextView>(R.id.oauth_social_header).text = getString(R.string.social_header_mail)

            requireView().findViewById<TextInputLayout>(R.id.password_input_layout).hide()
            requireView().findViewById<TextInputLayout>(R.id.username_input_layout).show()
            requireView().findViewById<TermOfUseView>(R.id.terms_of_use_view).show()
            requireView().findViewById<PrivacyPolicyView>(R.id.privacy_policy_view).show()
        } else if (newState is OauthStates.Registration) {
            requireView().findViewById<TextView>(R.id.title).setText(R.string.registration_title)
            requireView().findViewById<Button>(R.id.registration_button).apply {
                isEnabled = requireView().findViewById<TermOfUseView>(R.id.terms_of_use_view).isChecked() &&
                        requireView().findViewById<PrivacyPolicyView>(R.id.privacy_policy_view).isChecked() &&
                        !newState.showLoader
            }
            requireView().findViewById<Button>(R.id.registration_button).text = getText(R.string.fragment_registration_fill_btn_text)
            requireView().findViewById<TextView>(R.id.oauth_social_header).text = getString(R.string.social_header_registration)

            requireView().findViewById<TextInputLayout>(R.id.password_input_layout).hide()
            requireView().findViewById<TextInputLayout>(R.id.email_input_layout).hide()
            requireView().findViewById<TextInputLayout>(R.id.username_input_layout).show()
            requireView().findViewById<TermOfUseView>(R.id.terms_of_use_view).show()
            requireView().findViewById<PrivacyPolicyView>(R.id.privacy_policy_view).show()
        } else if (newState is OauthStates.Association) {
            requireView().findViewById<TextView>(R.id.title).setText(R.string.social_associate)
            requireView().findViewById<Button>(R.id.registration_button).apply {
                isEnabled = !newState.showLoader
            }
            requireView().findViewById<Button>(R.id.registration_button).text = getText(R.string.social_associate)
            // The email is lowercased with the device's default locale before it is placed into
            // the header text.
            requireView().findViewById<TextView>(R.id.oauth_social_header).text = getString(R.string.social_header_associate, newState.email.lowercase(Locale.getDefault()))

            requireView().findViewById<TextInputLayout>(R.id.username_input_layout).hide()
            requireView().findViewById<TextInputLayout>(R.id.email_input_layout).hide()
            requireView().findViewById<TextInputLayout>(R.id.password_input_layout).show()

            requireView().findViewById<TermOfUseView>(R.id.terms_of_use_view).hide()
            requireView().findViewById<PrivacyPolicyView>(R.id.privacy_policy_view).hide()
            // Only this branch shows the restore-password link. The other branches leave its
            // visibility unchanged.
            requireView().findViewById<TextView>(R.id.restore_password_button).show()
        }
    }

    /**
     * Handles one-off events that change no state: navigation, results and error display.
     */
    private fun action(actions: OauthActions) {
        if (actions == OauthActions.ShowRegistrationSuccess) {
            // First pops this overlay, then publishes a LoginResult with isLogin false, then opens
            // the success screen.
            navigationManager.back()
            screenResultProvider.newResult(LoginResult(isLogin = false))
            navigationManager.open(Screens.RegistrationSuccessScreen())
        } else if (actions is OauthActions.Error) {
            // The loader shown by render is hidden here directly, and the button is re-enabled, so
            // the user can try again after any error.
            requireView().findViewById<Button>(R.id.registration_button).isEnabled = true
            requireView().findViewById<ProgressBar>(R.id.progress_bar).hide()

            // Each field error goes to its matching input layout and stays there until the next
            // render that shows the loader.
            when (actions) {
                is OauthActions.Error.ShowUserNameFieldError -> requireView().findViewById<TextInputLayout>(R.id.username_input_layout).error = getString(actions.res)
                is OauthActions.Error.ShowEmailFieldError -> requireView().findViewById<TextInputLayout>(R.id.email_input_layout).error = getString(actions.res)
                is OauthActions.Error.ShowPasswordFieldError -> requireView().findViewById<TextInputLayout>(R.id.password_input_layout).error = getString(actions.res)
                is OauthActions.Error.ShowError -> showErrorSalo(actions.throwable.getSnackErrorType {
                    // The retry is skipped if the fragment is no longer visible. It resubmits the
                    // field text as it reads at retry time, not the text of the failed attempt.
                    if (isVisible) {
                        mutationsSubject.onNext(OauthMutations.AcceptClicked(
                            requireView().findViewById<AppCompatEditText>(R.id.password_edit_text)?.text.toString(),
                            requireView().findViewById<AppCompatEditText>(R.id.username_edit_text)?.text.toString(),
                            requireView().findViewById<AppCompatEditText>(R.id.email_edit_text).text.toString()
                        ))
                    }
                })
            }
        } else if (actions is OauthActions.ShowRestorePasswordScreen) {
            // Opens password restore for the email carried by the action.
            navigationManager.open(Screens.RestorePasswordScreen(actions.email))
        } else if (actions is OauthActions.EnableButton) {
            requireView().findViewById<Button>(R.id.registration_button).apply {
                // enable and disable are view extensions. This action sets the button directly,
                // apart from render's own checks.
                if (actions.enable) this.enable() else this.disable()
            }
        } else if (actions is OauthActions.Close) {
            // Pops this overlay, then reports whether sign-in succeeded through a LoginResult.
            navigationManager.back()
            screenResultProvider.newResult(LoginResult(isLogin = actions.success))
        }
    }

    /**
     * Sets up the toolbar's menu, back navigation and initial title. render later replaces this
     * title with the state's own.
     */
    private fun initTitleBar() {
        requireView().findViewById<Toolbar>(R.id.action_bar).inflateMenu(R.menu.menu_about_app)
        requireView().findViewById<Toolbar>(R.id.action_bar).setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener when (item.itemId) {
                // The about-app item opens the support screen and consumes the click. Any other
                // item goes to super.onOptionsItemSelected.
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
        requireView().findViewById<TextView>(R.id.title).text = resources.getText(R.string.activity_login_other_services)
    }

    /**
     * Only network and unhandled errors are shown. For network errors, the retry listener built in
     * action is passed on, and every other ErrorType is ignored.
     */
    private fun showErrorSalo(errorType: ErrorType) {
        when (errorType) {
            is ErrorType.Network -> showDefaultNetworkError(errorType.retryListener)
            is ErrorType.Unhandled -> showUnhandledError(errorType.throwable)
            else -> Unit
        }
    }
}

/*
 * Runs a registration form. The view reports edits, and the presenter stores the username, email
 * and password from them. Each field is checked when it loses focus, and all three are checked on
 * submit; the interactor's registration call runs only when that check passes. Validation uses
 * blockingSubscribe, so it finishes before the caller continues. A failure is cast to its
 * validation error type and shown as a string resource. The two checkbox properties enable the
 * register button only while both are true.
 */
package ru.synetix.mobile.view.user.registration.fill_fields

import com.google.android.gms.safetynet.SafetyNetClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.EmailValidationError
import ru.synetix.mobile.domain.error.PasswordValidationError
import ru.synetix.mobile.domain.error.RegistrationError
import ru.synetix.mobile.domain.error.UserValidationError
import ru.synetix.mobile.domain.error.toStringResource
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.extension.isNotNull
import ru.synetix.mobile.view.BasePresenter

class RegistrationPresenter : BasePresenter<IRegistrationView>() {

    @Inject
    lateinit var currentUserInteractor: ICurrentUserInteractor

    /**
     * Each write recomputes the button state from both flags. For example, setting this to true
     * while terms is still false keeps the button disabled.
     */
    var isPrivacyPolicyChecked = false
        set(value) {
            field = value
            view?.setRegistrationButtonEnabled(isPrivacyPolicyChecked && isTermsOfUseChecked)
        }
    var isTermsOfUseChecked = false
        set(value) {
            field = value
            view?.setRegistrationButtonEnabled(isTermsOfUseChecked && isPrivacyPolicyChecked)
        }

    /**
     * These start empty and change only through the onXChanged handlers. validateFields checks
     * these stored values, not the focus-loss content.
     */
    private var username = ""
    private var email = ""
    private var password = ""

    init {
        // Injection runs in the constructor, so currentUserInteractor is set before any handler
        // reads it.
        App.interactorComponent.inject(this)
    }

    /**
     * The click is reported to analytics before validation, so it is counted even when the fields
     * fail.
     */
    fun onRegistrationButtonClicked(safetyNetClient: SafetyNetClient) {
        Analytics.Authorization.reportFinishRegistrationBtnClicked()
        if (validateFields()) {
            view?.showLoader(true)

            // Results are observed on the main thread, because both callbacks update the view. On
            // success the entered email is cached as the login. On error the loader is hidden
            // first, and the two "already exists" errors become field messages.
            currentUserInteractor
                .registration(
                    email = email,
                    password = password,
                    username = username,
                    safetyNetClient = safetyNetClient
                )
                .observeOn(AndroidSchedulers.mainThread())
                .execute(
                    onComplete = {
                        Analytics.Authorization.reportRegistrationSuccess()
                        Analytics.Authorization.reportAfRegistrationSuccess()
                        view?.navigateToMailSuccess()
                        Preferences.cachedLogin.set(email)
                    },
                    onError = { throwable ->
                        view?.showLoader(false)
                        when (throwable) {
                            is RegistrationError.UserExistsError -> {
                                view?.showUserNameError(R.string.error_name_used)
                            }
                            is RegistrationError.EmailExistsError -> {
                                view?.showEmailError(R.string.error_mail_used)
                            }
                            else -> view?.showUnhandledError(throwable)
                        }
                    }
                )
        }

    }

    /**
     * Nothing happens for null or empty input.
     */
    fun emailAutofill(email: String?) {
        if (!email.isNullOrEmpty()) {
            view?.fillEmailField(email)
            if (currentUserInteractor.validateEmail(email).isNotNull()) {
                view?.focusEmailField()
            }
        }
    }

    /**
     * Each edit stores the new value and clears the field's error by passing null.
     */
    fun onUsernameChanged(username: String) {
        this.username = username
        view?.showUserNameError(null)
    }

    fun onEmailChanged(email: String) {
        this.email = email
        view?.showEmailError(null)
    }

    fun onPasswordChanged(password: String) {
        this.password = password
        view?.showPasswordError(null)
    }

    fun onUsernameFieldUnfocused(content: String) {
        // This validates the passed content, not the stored username. It blocks until the check
        // completes, and success does nothing. The error is expected to be a UserValidationError,
        // since it is cast before mapping.
        currentUserInteractor.validateUserName(content).blockingSubscribe(
            {

            },
            { throwable ->
                view?.showUserNameError((throwable as UserValidationError).toStringResource())
            }
        )
    }

    fun onEmailFieldUnfocused(content: String) {
        currentUserInteractor.validateEmail(content).blockingSubscribe(
            {

            },
            { throwable ->
                view?.showEmailError((throwable as EmailValidationError).toStringResource())
            }
        )
    }

    fun onPasswordFieldUnfocused(content: String) {
        currentUserInteractor.validatePassword(content).blockingSubscribe(
            {

            },
            { throwable ->
                view?.showPasswordError((throwable as PasswordValidationError).toStringResource())
            }
        )
    }

    private fun validateFields(): Boolean {
        // The result starts true, and any error callback sets it to false. All three checks run
        // even after one fails, so every invalid field shows its error together. Because
        // blockingSubscribe waits, every callback has run before the return.
        var validationResult = true
        currentUserInteractor.validateEmail(email).blockingSubscribe(
            {

            },
            { throwable ->
                validationResult = false
                view?.showEmailError((throwable as EmailValidationError).toStringResource())
            }
        )

        currentUserInteractor.validatePassword(password).blockingSubscribe(
            {

            },
            { throwable ->
                validationResult = false
                view?.showPasswordError((throwable as PasswordValidationError).toStringResource())
            }
        )

        currentUserInteractor.validateUserName(username).blockingSubscribe(
            {

            },
            { throwable ->
                validationResult = false
                view?.showUserNameError((throwable as UserValidationError).toStringResource())
            }
        )

        return validationResult
    }
}

/*
 * Drives the password-restore screen. Dependencies are injected when the presenter is built, and
 * the view's button, username field and SafetyNet client are set up once a view attaches. On
 * click, the stored email and the SafetyNet client go to restorePassword. The result is observed
 * on the main thread and the progress bar is hidden for either outcome. Success opens the
 * restore-success view with the same email, and each error type maps to a field error, a message
 * or an unhandled-error display.
 */
package ru.synetix.mobile.view.user.restore

import com.google.android.gms.safetynet.SafetyNetClient

import javax.inject.Inject

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.EmailValidationError
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.util.extension.emptyString
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter

class RestorePasswordPresenter : BasePresenter<IRestorePasswordView>() {

    @Inject
    lateinit var currentUserInteractor: ICurrentUserInteractor

    var email = emptyString()
        set(value) {
            view?.hideUsernameError()
            field = value
        }

    init {
        // Runs at construction, so currentUserInteractor is set before any click handler uses it.
        App.interactorComponent.inject(this)
    }

    override fun afterViewAttached(attachedView: IRestorePasswordView) {
        attachedView.initRestorePasswordButton()
        attachedView.initUsernameView()
        attachedView.initSafetyNetClient()
    }

    fun initUsername(email: String?) {
        // A null email becomes empty, and assigning through the setter also hides a stale field
        // error.
        this.email = email.orEmpty()
        view?.showUsername(this.email)
    }

    fun onRestorePasswordClicked(safetyNetClient: SafetyNetClient) {
        currentUserInteractor.restorePassword(email, safetyNetClient)
            .observeOn(mainThread())
            .doOnEvent { view?.hideProgressBar() }
            .execute(
                ::onRestorePasswordSuccess,
                ::onRestorePasswordError
            )
    }

    private fun onRestorePasswordSuccess() {
        view?.apply {
            hideError()
            showRestoreSuccessView(email)
        }
    }

    private fun onRestorePasswordError(error: Throwable) {
        when (error) {
            is EmailValidationError -> {
                view?.apply {
                    // Empty and incorrect emails each get their own message, shown on the username
                    // field rather than as a general error.
                    val messageResource = when (error) {
                        is EmailValidationError.Empty -> R.string.error_email_empty
                        is EmailValidationError.Incorrect -> R.string.error_email_incorrect
                    }
                    showUsernameError(messageResource)
                }
            }
            is StorageError.ClientError -> view?.showError(R.string.activity_restore_password_error_not_exist)
            is StorageError.AuthorizationError -> view?.showError(R.string.activity_restore_password_error_timeout)
            is StorageError.NetworkError, StorageError.AirplaneError -> {
                // The snack-type network error is reported to analytics before it is shown.
                Analytics.Common.reportNetworkErrorShown(Analytics.Common.ErrorType.SNACK)
                view?.showError(R.string.error_network)
            }
            else -> view?.showUnhandledError(error)
        }
    }
}

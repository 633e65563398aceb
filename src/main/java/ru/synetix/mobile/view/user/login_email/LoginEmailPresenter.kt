/*
 * Drives the email/password login screen: it keeps the typed username and password, sends them
 * with a SafetyNet client to the injected current-user interactor, and turns the outcome into view
 * calls. The interactor is injected in init, so App.interactorComponent must be ready before the
 * presenter is built. Each login click disposes any earlier request before starting a new one, so
 * only the latest attempt updates the view. Failures become field errors or a general error
 * message, with the field texts built by LoginMapper.
 */
package ru.synetix.mobile.view.user.login_email

import android.content.res.Resources
import com.google.android.gms.safetynet.SafetyNetClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.EmailValidationError
import ru.synetix.mobile.domain.error.PasswordValidationError
import ru.synetix.mobile.domain.error.ReCaptchaTimeoutError
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.view.BasePresenter

class LoginEmailPresenter(val resources: Resources) : BasePresenter<ILoginFillView>() {
    @Inject
    lateinit var currentUserInteractor: ICurrentUserInteractor

    private var loginDisposable: Disposable? = null

    init {
        App.interactorComponent.inject(this)
    }

    override fun afterViewAttached(attachedFillView: ILoginFillView) {
        attachedFillView.initUsernameView()
        attachedFillView.initPasswordView()
        attachedFillView.initLoginButton()
        attachedFillView.initRestorePasswordButton()
    }

    fun onLoginClicked(safetyNetClient: SafetyNetClient) {
        Analytics.Authorization.reportLoginBtnClicked()

        // Drops a login that is still running, so after a double tap only the second request can
        // show progress, close the screen or show an error.
        loginDisposable?.dispose()

        // Progress appears on subscribe, and doOnEvent hides it on both success and error, before
        // the close or error handler runs.
        loginDisposable = currentUserInteractor.login(
            LoginMapper.getUserCredentials(username, password),
            safetyNetClient
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doOnEvent { view?.hideProgress() }
            .execute({ view?.close(true) }, { onLoginError(it) })
    }

    fun onRestorePasswordClicked() {
        view?.showRestorePasswordView(username)
    }

    private fun onLoginError(error: Throwable) {
        // Each error type lands on exactly one branch: ClientError shows a wrong-credentials text
        // under the password field, and AuthorizationError shows an unconfirmed-email text under
        // the username field.
        when (error) {
            is StorageError.UserBannedError -> view?.showErrorView(R.string.activity_login_user_banned)
            is ReCaptchaTimeoutError -> view?.showErrorView(R.string.activity_login_recaptcha_error_timeout)
            is EmailValidationError -> view?.showUsernameError(LoginMapper.getUsernameError(error, resources))
            is PasswordValidationError -> view?.showPasswordError(LoginMapper.getPasswordError(error, resources))
            is StorageError.ClientError -> view?.showPasswordError(LoginMapper.getIncorrectCredentialsError(resources))
            is StorageError.AuthorizationError -> view?.showUsernameError(LoginMapper.getUnconfirmedEmailError(resources))
            is StorageError.NetworkError, is StorageError.AirplaneError -> {
                Analytics.Common.reportNetworkErrorShown(Analytics.Common.ErrorType.SNACK)
                view?.showErrorView(R.string.error_network)
            }
            else -> view?.showUnhandledError(error)
        }
    }

    /**
     * Setting the value also clears this field's error, so an error from a failed login disappears
     * once the user edits the field.
     */
    var username: String = ""
        set(value) {
            field = value
            view?.hideUsernameError()
        }

    /**
     * Works like username: a new value clears the password field's error.
     */
    var password: String = ""
        set(value) {
            field = value
            view?.hidePasswordError()
        }
}

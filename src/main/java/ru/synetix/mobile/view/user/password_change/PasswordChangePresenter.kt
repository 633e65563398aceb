/*
 * Stores the latest password text and, on confirm, validates it and then asks the interactor to
 * change the password using the temporal token. Validation is blocked on in the calling thread, so
 * the change request starts only after validation completes. The change result is observed on the
 * Android main thread and mapped to view calls. Every view call goes through view?., so results
 * that arrive while no view is attached are dropped.
 */
package ru.synetix.mobile.view.user.password_change

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.blockingSubscribeBy
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.PasswordValidationError
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.util.extension.toStorageError
import ru.synetix.mobile.view.BasePresenter

class PasswordChangePresenter(
    private val temporalToken: String
) : BasePresenter<IPasswordChangeView>() {

    @Inject
    lateinit var currentUserInteractor: ICurrentUserInteractor

    /**
     * Starts empty, so a confirm tap before any typing validates an empty string.
     */
    private var passwordInput: String = ""

    init {
        App.interactorComponent.inject(this)
    }

    fun updateCurrentInput(newPasswordVersion: String) {
        passwordInput = newPasswordVersion
    }

    fun onPasswordChangeClicked() {
        // A snapshot is taken so the value sent to changePassword is exactly the value that was
        // validated.
        val passwordVersion = passwordInput
        // Validation is synchronous; only a valid password is sent to the server
        currentUserInteractor.validatePassword(passwordVersion).blockingSubscribeBy(
            onError = { err ->
                if (err is PasswordValidationError.Empty) {
                    // Only PasswordValidationError.Empty gets its own message. Every other error,
                    // whatever its type, shows the generic password error.
                    view?.showPasswordEmptyError()
                } else {
                    view?.showPasswordError()
                }
            },
            onComplete = {
                changePassword(passwordVersion)
            }
        )
    }

    private fun changePassword(newPassword: String) {
        // observeOn moves the callbacks to the main thread, where the view methods update widgets.
        currentUserInteractor.loginThroughPasswordChange(
                temporalToken = temporalToken,
                newPassword = newPassword
            )
                .observeOn(AndroidSchedulers.mainThread()).execute(
            onComplete = {
                view?.exitWithSuccess()
            },
            onError = { error ->
                if (error.toStorageError() is StorageError.PasswordMismatchError) {
                    // A PasswordMismatchError from storage is shown as the same-password message,
                    // and every other failure as the generic change error.
                    view?.showPasswordTheSameError()
                } else {
                    view?.showPasswordChangeError()
                }
            }
        )
    }
}

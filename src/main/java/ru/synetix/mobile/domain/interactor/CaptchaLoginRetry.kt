/*
 * Recovers a failed login by running a reCAPTCHA check and then logging in again with the token it
 * produces, while other errors pass through unchanged.
 */
package ru.synetix.mobile.domain.interactor

import com.google.android.gms.safetynet.SafetyNetClient
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.NoSuchElementException
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.domain.model.user.UserCredentials

class CaptchaLoginRetry(
    val interactor: CurrentUserInteractor,
    val safetyNetClient: SafetyNetClient,
    val credentials: UserCredentials
) : Function<Throwable, SingleSource<out User>> {

    override fun apply(e: Throwable): SingleSource<out User> {
        // An expired captcha token or a NoSuchElementException starts a fresh verification, and
        // CaptchaTokenLogin sends its token with the same credentials; any other error is
        // re-emitted through Single.error so the caller still receives it.
        return when (e) {
            is StorageError.CaptchaTokenExpiredError, is NoSuchElementException ->
                interactor.reCaptchaRepository.verifyWithReCaptcha(
                    safetyNetClient
                ).flatMap(CaptchaTokenLogin(this))
            else -> Single.error(e)
        }
    }

}

/*
 * Second step of the captcha login retry: it takes the token from reCAPTCHA verification and logs
 * in using the repository and credentials held by the owning CaptchaLoginRetry.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import ru.synetix.mobile.domain.model.user.User

class CaptchaTokenLogin(val retry: CaptchaLoginRetry) : Function<String, SingleSource<out User>> {

    override fun apply(token: String): SingleSource<out User> {
        return retry.interactor.currentUserRepository
            .login(retry.credentials, token)
    }

}

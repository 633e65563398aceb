/*
 * Turns SafetyNet reCAPTCHA verification into an Rx Single and supplies a captcha token as a
 * Maybe. The verify path feeds the task's success and failure listeners into a Single emitter,
 * turning failures into domain errors. The token path emits a fixed token outside production and
 * also writes it to Preferences.captchaToken. In production it instead reads whatever token is
 * already stored there.
 */
package ru.synetix.mobile.storage.repository

import com.google.android.gms.safetynet.SafetyNetClient
import com.google.android.gms.common.api.ApiException
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.synetix.mobile.domain.error.ReCaptchaTimeoutError
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.extension.log

class ReCaptchaRepository : IReCaptchaRepository {

    companion object {
        private const val RECAPTCHA_SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY"
        private const val DEV_TOKEN = "YOUR_DEV_TOKEN"
        private const val MOBILE_TOKEN = "YOUR_MOBILE_TOKEN"
    }

    /**
     * A new verification request starts on each subscription, because the call sits inside
     * Single.create; on success the emitted value is the response's token result string.
     */
    override fun verifyWithReCaptcha(safetyNetClient: SafetyNetClient): Single<String> {
        return Single.create { emitter ->
            safetyNetClient
                .verifyWithRecaptcha(RECAPTCHA_SITE_KEY)
                .addOnSuccessListener { response ->
                    emitter.onSuccess(response.tokenResult)
                }
                .addOnFailureListener { error ->
                    emitter.onError(
                        if (error is ApiException) {
                            // 15: request timed out, 7: network error
                            when (error.statusCode) {
                                15 -> ReCaptchaTimeoutError
                                7 -> StorageError.NetworkError
                                else -> {
                                    // Only unexpected failures are logged; timeout and network
                                    // errors go downstream without logging.
                                    error.log()
                                    StorageError.UnexpectedError(error)
                                }
                            }
                        } else {
                            error.log()
                            StorageError.UnexpectedError(error)
                        }
                    )
                }
        }
    }

    /**
     * Environment.isHostProd is checked on each subscription, off the io scheduler. For example,
     * off production the Maybe emits MOBILE_TOKEN and stores it first. In production the filter
     * drops it, so switchIfEmpty reads the stored token instead.
     */
    override fun getCaptchaToken(): Maybe<String> {
        return Maybe
            .just(MOBILE_TOKEN)
            // outside production the fixed token is used and stored
            .filter { token ->
                if (!Environment.isHostProd) {
                    Preferences.captchaToken.set(token)
                    true
                } else {
                    false
                }
            }
            .switchIfEmpty(
                Maybe.create { emitter ->
                    val token = Preferences.captchaToken.get()
                    if (token != null) {
                        emitter.onSuccess(token)
                    } else {
                        // With no stored token the Maybe completes empty rather than failing, so
                        // callers see an absent token, not an error.
                        emitter.onComplete()
                    }
                }
            )
            .subscribeOn(Schedulers.io())
    }
}

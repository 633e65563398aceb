/*
 * Declares reCAPTCHA access: one call verifies through a given SafetyNet client, and the other
 * yields a captcha token that may be absent (Maybe).
 */
package ru.synetix.mobile.storage.repository

import com.google.android.gms.safetynet.SafetyNetClient
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface IReCaptchaRepository {
    fun verifyWithReCaptcha(safetyNetClient: SafetyNetClient): Single<String>
    fun getCaptchaToken(): Maybe<String>
}

/*
 * Singleton error with no code or data for a reCAPTCHA timeout.
 */
package ru.synetix.mobile.domain.error

object ReCaptchaTimeoutError: BaseError()

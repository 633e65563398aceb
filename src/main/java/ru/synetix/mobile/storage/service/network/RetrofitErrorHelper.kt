/*
 * Turns failures from network calls into coarse integer status values. An HttpException on the
 * throwable or on its direct cause gives its response code, which getStatusFromHttpCode folds into
 * a status class. When there is no such exception, the exception's own type decides the status.
 * The public STATUS_ constants serve both as the bounds compared against and as the values
 * returned, so callers should compare results against these same constants.
 */
package ru.synetix.mobile.storage.service.network

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import retrofit2.HttpException

import ru.synetix.mobile.util.extension.getErrorBody
import ru.synetix.mobile.util.extension.safeThrow

object RetrofitErrorHelper {

    private const val STATUS_INFO = 100
    private const val STATUS_SUCCESS = 200
    private const val STATUS_REDIRECTED = 300

    // Looks for an HttpException either in the throwable itself or in its direct cause
    private fun Throwable.getCodeFromHttpException(): Int? =
        (this as? HttpException ?: this.cause as? HttpException)?.response()?.code()

    /**
     * Returns null when the exception carries no response.
     */
    fun getCodeFromHttpException(httpException: HttpException): Int? =
        httpException.response()?.code()

    fun getErrorBodyFromHttpException(httpException: HttpException): String =
        httpException.getErrorBody()

    // Informational codes are reported as redirected
    fun getStatusFromHttpCode(httpCode: Int): Int? {
        // Exact 403 and 404 are checked first so they keep their own value. Other codes collapse
        // to the lower bound of their range, e.g. 419 gives 400 and 503 gives 500. Anything below
        // 100, or 600 and up, gives null.
        return when {
            httpCode == STATUS_AUTHORIZATION_ERROR -> STATUS_AUTHORIZATION_ERROR
            httpCode == STATUS_NOT_FOUND -> STATUS_NOT_FOUND
            httpCode >= STATUS_INFO && httpCode < STATUS_SUCCESS -> STATUS_REDIRECTED
            httpCode >= STATUS_REDIRECTED && httpCode < STATUS_CLIENT_ERROR -> STATUS_REDIRECTED
            httpCode >= STATUS_CLIENT_ERROR && httpCode < STATUS_SERVER_ERROR -> STATUS_CLIENT_ERROR
            httpCode >= STATUS_SERVER_ERROR && httpCode < 600 -> STATUS_SERVER_ERROR
            else -> null
        }
    }

    /**
     * Falls back to the exception type only when no HTTP code was found; a null result means no
     * status applies.
     */
    fun getStatusFromError(throwable: Throwable): Int? {
        val code = throwable.getCodeFromHttpException()
        return if (code != null) {
            getStatusFromHttpCode(code)
        } else {
            // ConnectException is a subclass of IOException, so its branch must stay ahead of the
            // IOException one or it would be reported as STATUS_NETWORK_ERROR.
            when (throwable) {
                is ConnectException -> null
                is IOException -> {
                    // A SocketTimeoutException is handed to safeThrow first; if that returns, the
                    // timeout is reported as STATUS_NETWORK_ERROR like any other IOException.
                    if (throwable is SocketTimeoutException) throwable.safeThrow()
                    STATUS_NETWORK_ERROR
                }
                else -> null
            }
        }
    }

    const val STATUS_NETWORK_ERROR = 0
    const val STATUS_CLIENT_ERROR = 400
    const val STATUS_AUTHORIZATION_ERROR = 403
    const val STATUS_NOT_FOUND = 404
    /**
     * getStatusFromHttpCode never returns this value; a 419 code there maps to
     * STATUS_CLIENT_ERROR.
     */
    const val STATUS_AUTH_EXPIRED_ERROR = 419
    const val STATUS_SERVER_ERROR = 500

    object Codes {
        const val USER_RESTRICTED = "USER_RESTRICTED"
        const val PASSWORD_MISMATCH = "PASSWORD_MISMATCH"
        const val PASSWORD_RECOVERY_EXPIRED = "PASSWORD_RECOVERY_EXPIRED"
        const val CAPTCHA_REQUIRED = "CAPTCHA_REQUIRED"
        const val INVALID_CAPTCHA_TOKEN = "INVALID_CAPTCHA_TOKEN"
        const val CAPTCHA_FAILED = "CAPTCHA_FAILED"
    }
}

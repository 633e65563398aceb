/*
 * Extensions that turn a Throwable into the app's error model and into reporting actions.
 * toStorageError reads the HTTP status and, for a retrofit HttpException, a code parsed from the
 * JSON error body, and picks a StorageError; it returns null for statuses it does not handle.
 * getSnackErrorType, isNetworkNotAvailable and paginationState then sort those errors into UI
 * states. safeThrow rethrows in dev builds and otherwise sends the throwable to Crashlytics
 * through log. The call-location helpers read one fixed frame of the throwable's stack trace.
 */
package ru.synetix.mobile.util.extension

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.HttpException
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.error.StorageError.ActivationError
import ru.synetix.mobile.domain.error.StorageError.AirplaneError
import ru.synetix.mobile.domain.error.StorageError.AuthentificationExpiredError
import ru.synetix.mobile.domain.error.StorageError.AuthorizationError
import ru.synetix.mobile.domain.error.StorageError.CaptchaTokenExpiredError
import ru.synetix.mobile.domain.error.StorageError.ClientError
import ru.synetix.mobile.domain.error.StorageError.NetworkError
import ru.synetix.mobile.domain.error.StorageError.NotFoundError
import ru.synetix.mobile.domain.error.StorageError.PasswordMismatchError
import ru.synetix.mobile.domain.error.StorageError.ServerError
import ru.synetix.mobile.domain.error.StorageError.UserBannedError
import ru.synetix.mobile.storage.service.network.RetrofitErrorHelper
import ru.synetix.mobile.storage.service.network.dto.response.Error
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.functions.supply1
import ru.synetix.mobile.util.functions.swapArgs
import ru.synetix.mobile.util.types.Option
import ru.synetix.mobile.util.types.liftB
import ru.synetix.mobile.util.types.option
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.error.ErrorType

/**
 * Index into the throwable's stack trace. Frame 0 is where the throwable was created, so index 1
 * is the method that called it.
 */
private const val CALL_STACK_INDEX = 1

/**
 * One shared Gson instance, used only to parse HTTP error bodies in toStorageError.
 */
private val gson: Gson = GsonBuilder().create()

/**
 * @return location of the stack trace element at [CALL_STACK_INDEX] in format **.(MyFragment.kt:22)**
 */
fun Throwable.prependCallLocation() = ".(${getCallStackTraceElement().run { "$fileName:$lineNumber" }})"

/**
 * @return name of the method of the stack trace element at [CALL_STACK_INDEX].
 */
fun Throwable.getMethodName() = getCallStackTraceElement().methodName

/**
 * throw exception in dev build
 * log it in Crashlytics otherwise
 */
fun Throwable.safeThrow() = if (Environment.isDevBuild) {
  // Rethrows the same throwable, so in dev builds the caller's remaining code does not run.
  throw this
} else {
  // In other builds the throwable is only recorded, and execution goes on at the call site.
  log()
}

/**
 * Without this JvmName, the plain function and the extension would both compile to
 * safeThrow(Throwable) in the same class and clash on the JVM.
 */
@JvmName("safeThrowOf")
fun safeThrow(throwable: Throwable) = throwable.safeThrow()

/**
 * Only NetworkError and AirplaneError become a retryable network error. Everything else, including
 * other StorageError types, is Unhandled.
 */
fun Throwable.getSnackErrorType(retry: () -> Unit) = when (this) {
  is StorageError.NetworkError, is StorageError.AirplaneError -> ErrorType.Network(retry)
  else -> ErrorType.Unhandled(this)
}

/**
 * log exception in Crashlytics
 */
fun Throwable.log() {
  FirebaseCrashlytics.getInstance().recordException(this)
}

/**
 * map any [Throwable] to custom [ru.synetix.mobile.domain.error.StorageError]
 * [retrofit2.HttpException] has useful info which can help to define error
 */
fun Throwable.toStorageError(): StorageError? {
  // Only a retrofit HttpException yields a code. A missing body, JSON that fails to parse (caught
  // by runCatching), or a null error or code all leave errorCode empty.
  val errorCode = option(when (this) {
    is HttpException -> {
      RetrofitErrorHelper.getErrorBodyFromHttpException(this)
        ?.let { runCatching { gson.fromJson(it, Error::class.java) }.getOrNull() }
        ?.error
        ?.code
    }
    else -> null
  })

  // A two-argument check used below as contains(errorCode, text) to test whether the parsed code
  // contains the given substring.
  val contains = Option.liftB<String, CharSequence, Boolean>(String::contains).swapArgs().supply1(true)

  // The branches are tried in order and the first match wins. For example, status 400 with code
  // "INVALID_CAPTCHA_TOKEN" gives CaptchaTokenExpiredError, and 400 with no code gives
  // ClientError.
  return when (RetrofitErrorHelper.getStatusFromError(this)) {
    // Status 0 means no HTTP response. The device's airplane mode decides between AirplaneError
    // and NetworkError.
    0 -> if (App.isAirplaneMode()) AirplaneError else NetworkError
    500 -> ServerError(this)
    400 -> when {
      contains(errorCode, "CAPTCHA_REQUIRED") || contains(errorCode, "INVALID_CAPTCHA_TOKEN") -> CaptchaTokenExpiredError
      contains(errorCode, "PASSWORD_RECOVERY_EXPIRED") -> AuthentificationExpiredError
      contains(errorCode, "PASSWORD_MISMATCH") -> PasswordMismatchError

      else -> ClientError
    }
    // For 403, USER_RESTRICTED is checked before CAPTCHA_FAILED, and any other code falls back to
    // AuthorizationError.
    403 -> when {
      contains(errorCode, "USER_RESTRICTED") -> UserBannedError
      contains(errorCode, "CAPTCHA_FAILED") -> CaptchaTokenExpiredError
      else -> AuthorizationError
    }
    404 -> NotFoundError
    419 -> ActivationError
    else -> null
  }
}

private fun Throwable.getCallStackTraceElement(): StackTraceElement {
  // Needs at least CALL_STACK_INDEX + 1 frames; otherwise it throws IllegalStateException instead
  // of an index error.
  if (stackTrace.size <= CALL_STACK_INDEX) throw IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?")

  return stackTrace[CALL_STACK_INDEX]
}

/**
 * True only for the two connectivity errors that toStorageError produces for status 0.
 */
fun Throwable.isNetworkNotAvailable() = when (this) {
  is AirplaneError, is NetworkError -> true
  else -> false
}

fun Throwable.paginationState() = when {
  isNetworkNotAvailable() -> PaginationState.NETWORK_ERROR
  else -> PaginationState.UNHANDLED_ERROR
}

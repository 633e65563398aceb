/*
 * Storage-layer failures, made up mostly of stateless singletons plus two classes that wrap the
 * Throwable that caused them.
 */
package ru.synetix.mobile.domain.error

sealed class StorageError: BaseError() {
    object NetworkError: StorageError()
    object AirplaneError: StorageError()
    object AuthorizationError: StorageError()
    object UserBannedError: StorageError()
    /**
     * Open, unlike UnexpectedError, so it can be subclassed; the cause is kept in a throwable
     * property and is not passed on as Exception's cause.
     */
    open class ServerError(val throwable: Throwable): StorageError()
    object ClientError: StorageError()
    object NotFoundError: StorageError()
    object CaptchaTokenExpiredError: StorageError()
    class UnexpectedError(val throwable: Throwable): StorageError()
    object AuthentificationExpiredError: StorageError()
    object ActivationError: StorageError()
    object PasswordMismatchError: StorageError()
}

/*
 * Maps a Throwable to a SaloErrorType. Network and airplane storage errors both become Network
 * with the given retry flag, authorization errors become Authorization, and anything else becomes
 * Unhandled wrapping the throwable.
 */
@file:JvmName("ErrorTypeKt")

package ru.synetix.mobile.view.common.error

import ru.synetix.mobile.domain.error.StorageError

fun Throwable.getSaloErrorType(withRetry: Boolean): SaloErrorType {
    return if (this is StorageError.NetworkError ||
        this is StorageError.AirplaneError
    ) {
        SaloErrorType.Network(withRetry)
    } else if (this is StorageError.AuthorizationError) {
        SaloErrorType.Authorization
    } else {
        SaloErrorType.Unhandled(this)
    }
}

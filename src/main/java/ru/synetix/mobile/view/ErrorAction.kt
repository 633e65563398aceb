/*
 * Wraps an action, a StorageError or an unhandled-error marker, and covariance lets the
 * Nothing-typed cases fit any ErrorAction.
 */
package ru.synetix.mobile.view

import ru.synetix.mobile.domain.error.StorageError

sealed class ErrorAction<out Action> {
    data class Action<Action>(val action: Action) : ErrorAction<Action>()
    data class Error(val error: StorageError) : ErrorAction<Nothing>()
    object UnhandledError : ErrorAction<Nothing>()
}

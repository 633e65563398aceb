/*
 * Holds the immutable password-change screen state: each field's text and optional error, the
 * focused field, and whether the change has finished.
 */
package ru.synetix.mobile.view.settings.password

import ru.synetix.mobile.domain.error.PasswordValidationError
import ru.synetix.mobile.util.types.Either

data class SettingsPasswordChangeState(
    val oldPassword: InputState<Either<PasswordValidationError, OldPasswordMismatch>> =
        InputState("", null),
    val newPassword: InputState<Either<PasswordValidationError, SamePassword>> =
        InputState("", null),
    val focus: Focus = Focus.None,
    val done: Boolean = false
)

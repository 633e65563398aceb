/*
 * Reduces each password-change mutation to a new immutable state plus a list of effects; only a
 * Submit that passes every check yields an effect, UpdatePassword. Typing clears a field's error,
 * while leaving a field validates it synchronously with validatePassword. Field errors are Either
 * values: the left side holds a PasswordValidationError, and the right side holds SamePassword or
 * OldPasswordMismatch.
 */
@file:JvmName("SettingsPasswordChangeStateKt")

package ru.synetix.mobile.view.settings.password

import ru.synetix.mobile.domain.error.PasswordValidationError
import ru.synetix.mobile.domain.usecase.validatePassword
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right

/**
 * Default state has empty fields with no error, no focus and done false.
 */
val initialState by lazy { SettingsPasswordChangeState() }
val initialEffects by lazy { emptyList<SettingsPasswordChangeEffect>() }

/**
 * Editing drops any earlier error so it is not shown against changed text.
 */
fun <E> InputState<E>.update(input: String) =
    copy(input = input, error = null)

fun <E> InputState<E>.error(error: E?) =
    copy(error = error)

fun SettingsPasswordChangeState.update(
    mutation: SettingsPasswordChangeMutation
): Pair<SettingsPasswordChangeState, List<SettingsPasswordChangeEffect>> = when (mutation) {

    is SettingsPasswordChangeMutation.OldPasswordInput ->
        copy(oldPassword = oldPassword.update(mutation.input)) to emptyList()

    is SettingsPasswordChangeMutation.NewPasswordInput ->
        copy(newPassword = newPassword.update(mutation.input)) to emptyList()

    is SettingsPasswordChangeMutation.LoseFocus -> {
        // Only the field that had focus is validated; with Focus.None nothing is checked.
        val updatedState = when (focus) {
            is Focus.NewPassword -> unfocusNewPassword()
            is Focus.OldPassword -> unfocusOldPassword()
            else -> this
        }

        updatedState.copy(focus = Focus.None) to emptyList()
    }

    is SettingsPasswordChangeMutation.AcquireFocus -> {
        // A field is validated only when focus moves to a different target. For example, going
        // from OldPassword to NewPassword validates the old field, but re-focusing OldPassword
        // keeps its current error.
        val updatedState = when {
            focus is Focus.NewPassword && mutation.target !is Focus.NewPassword -> unfocusNewPassword()
            focus is Focus.OldPassword && mutation.target !is Focus.OldPassword -> unfocusOldPassword()
            else -> this
        }

        updatedState.copy(focus = mutation.target) to emptyList()
    }

    is SettingsPasswordChangeMutation.Submit -> {
        // blockingSubscribe waits on the calling thread; an error that is not a
        // PasswordValidationError leaves the variable null and counts as valid.
        var newPasswordError: PasswordValidationError? = null
        var oldPasswordError: PasswordValidationError? = null
        validatePassword(newPassword.input)
            .blockingSubscribe({}, { error -> newPasswordError = error as? PasswordValidationError })
        validatePassword(oldPassword.input)
            .blockingSubscribe({}, { error -> oldPasswordError = error as? PasswordValidationError })
        // Validation errors come first, so SamePassword is reported only when both inputs pass
        // validation.
        when {
            newPasswordError != null && oldPasswordError != null -> {
                copy(
                    oldPassword = oldPassword.error(oldPasswordError!!.left()),
                    newPassword = newPassword.error(newPasswordError!!.left())
                ) to emptyList()
            }

            newPasswordError != null -> {
                copy(
                    newPassword = newPassword.error(newPasswordError!!.left())
                ) to emptyList()
            }

            oldPasswordError != null -> {
                copy(
                    oldPassword = oldPassword.error(oldPasswordError!!.left())
                ) to emptyList()
            }

            // Identical valid inputs mark only the new field, and no effect is emitted.
            oldPassword.input == newPassword.input -> {
                copy(
                    newPassword = newPassword.error(SamePassword.right()),
                ) to emptyList()
            }

            else -> this to listOf<SettingsPasswordChangeEffect>(
                SettingsPasswordChangeEffect.UpdatePassword(oldPassword.input, newPassword.input)
            )
        }
    }

    is SettingsPasswordChangeMutation.Done ->
        copy(done = true) to emptyList()

    is SettingsPasswordChangeMutation.PasswordMismatch ->
        copy(oldPassword = oldPassword.error(OldPasswordMismatch.right())) to emptyList()
}

/**
 * Validates the old password on blur; a valid input also clears a right-side OldPasswordMismatch.
 * Focus is left for the caller to set.
 */
fun SettingsPasswordChangeState.unfocusOldPassword(): SettingsPasswordChangeState {
    var oldPasswordError: PasswordValidationError? = null
    validatePassword(oldPassword.input)
        .blockingSubscribe({}, { error -> oldPasswordError = error as? PasswordValidationError })
    return if (oldPasswordError == null) {
        copy(
            oldPassword = oldPassword.error(null)
        )
    } else {
        copy(
            oldPassword = oldPassword.error(oldPasswordError!!.left())
        )
    }
}

/**
 * Same as unfocusOldPassword for the new field; valid input clears an earlier SamePassword error.
 */
fun SettingsPasswordChangeState.unfocusNewPassword(): SettingsPasswordChangeState {
    var newPasswordError: PasswordValidationError? = null
    validatePassword(newPassword.input)
        .blockingSubscribe({}, { error -> newPasswordError = error as? PasswordValidationError })
    return if (newPasswordError == null) {
        copy(
            newPassword = newPassword.error(null)
        )
    } else {
        copy(
            newPassword = newPassword.error(newPasswordError!!.left())
        )
    }
}

/*
 * Stateless helpers that pack the typed credentials into UserCredentials and turn login validation
 * errors into localized strings read from the given Resources.
 */
package ru.synetix.mobile.view.user.login_email

import android.content.res.Resources
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.EmailValidationError
import ru.synetix.mobile.domain.error.PasswordValidationError
import ru.synetix.mobile.domain.model.user.UserCredentials

object LoginMapper {

    fun getUserCredentials(username: String, password: String) =
        UserCredentials(username, password)

    /**
     * This when has no else, so it compiles only while Empty and Incorrect are the only subtypes
     * of the sealed EmailValidationError. Any new subtype needs a branch here.
     */
    fun getUsernameError(error: EmailValidationError, resources: Resources): String =
        when (error) {
            is EmailValidationError.Empty -> resources.getString(R.string.error_email_empty)
            is EmailValidationError.Incorrect -> resources.getString(R.string.error_email_incorrect)
        }

    /**
     * Only Empty gets its own text. Every other password error falls back to the generic
     * check-password message.
     */
    fun getPasswordError(error: PasswordValidationError, resources: Resources): String =
        when (error) {
            is PasswordValidationError.Empty -> resources.getString(R.string.activity_login_password_error_empty)
            else -> resources.getString(R.string.activity_login_check_password_error)
        }

    fun getIncorrectCredentialsError(resources: Resources): String =
        resources.getString(R.string.activity_login_credentials_error_incorrect)

    fun getUnconfirmedEmailError(resources: Resources): String =
        resources.getString(R.string.activity_login_error_unconfirmed_email)

}

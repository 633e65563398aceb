/*
 * Holds a mail address and password as one immutable value.
 */
package ru.synetix.mobile.domain.model.user

data class UserCredentials(
    val mail: String,
    val password: String
)

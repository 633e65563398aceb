/*
 * Lists two agreement kinds: user agreement and personal data processing.
 */
package ru.synetix.mobile.domain.model.user

enum class Agreement {
    USER_AGREEMENT,
    PERSONAL_DATA_PROCESSING
}

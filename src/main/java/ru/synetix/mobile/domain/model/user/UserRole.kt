/*
 * Maps server role codes to channel roles.
 */
package ru.synetix.mobile.domain.model.user

enum class UserRole(val serverCode: String) {

    OWNER("CHANNEL_OWNER"),
    MODERATOR("CHANNEL_MODERATOR"),
    USER("CHANNEL_USER"),
    BANNED("CHANNEL_BANNED");

    companion object {
        /**
         * Any unmatched code, such as "ADMIN", yields USER rather than null.
         */
        fun findByServerCode(code: String) =
            values().firstOrNull { it.serverCode == code } ?: USER
    }
}

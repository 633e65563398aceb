/*
 * Maps chat permissions to the string codes the server uses for them.
 */
package ru.synetix.mobile.domain.model.chat

enum class ChatCapability(val serverCode: String) {
    WRITE_MESSAGES("WRITE_TO_CHAT"),
    ASSIGN_MODERATORS("ASSIGN_MODERATOR"),
    BAN_USER("BAN_USER"),
    WRITE_TO_SUB_CHAT("WRITE_TO_SUBSCRIPTION_CHAT"),
    WRITE_NO_DELAY("WRITE_NO_DELAY"),
    WRITE_TO_FOLLOWERS_CHAT("WRITE_TO_FOLLOWERS_CHAT"),
    DELETE_MESSAGE("DELETE_MESSAGE");

    companion object {
        /**
         * Matches codes exactly; a null or unknown code returns null instead of throwing.
         */
        fun findByServerCode(serverCode: String?) = values().find { it.serverCode == serverCode }
    }
}

/*
 * Serializable mirrors of the text and sticker user messages, with conversions in both directions.
 * Going to the serializable form, the text variant's role becomes its server code and each
 * variant's subscriber status becomes its server name. Going back, convertToUiMessage rebuilds
 * them through UserRole.findByServerCode and UserSubStatus.getStatus. The sticker variant keeps
 * its UserRole object unchanged, so only the text variant's role depends on that lookup.
 */
package ru.synetix.mobile.view.chat.management

import java.io.Serializable
import java.util.Calendar
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.domain.model.user.UserSubStatus
import ru.synetix.mobile.view.chat.UiChatItem

/**
 * Only the two subclasses implement Serializable; the sealed parent does not.
 */
sealed class SerializableUserMessage {

    /**
     * userRole holds the role's server code, unlike the Sticker variant, which stores the UserRole
     * itself.
     */
    data class Text(
        val id: String,
        val userId: Long,
        val userName: String,
        val userRole: String,
        val subscriberStatus: String,
        val userColor: Int,
        val text: CharSequence,
        val isWasdTeamMember: Boolean,
        val hash: String,
        val timestamp: Calendar
    ) : SerializableUserMessage(), Serializable

    data class Sticker(
        val id: String,
        val userId: Long,
        val userName: String,
        val userRole: UserRole,
        val subscriberStatus: String,
        val userColor: Int,
        val sticker: ru.synetix.mobile.domain.model.sticker.Sticker,
        val isWasdTeamMember: Boolean,
        val hash: String,
        val timestamp: Calendar
    ) : SerializableUserMessage(), Serializable
}

/**
 * A subscriber status with no server name is stored as an empty string, so the stored field is
 * never null.
 */
fun UiChatItem.UserMessage.convertToSerializebaleModel(): SerializableUserMessage {
    return when (this) {
        is UiChatItem.UserMessage.Text -> SerializableUserMessage.Text(
            id,
            userId,
            userName,
            userRole.serverCode,
            subscriberStatus.serverName.orEmpty(),
            userColor,
            text,
            isWasdTeamMember,
            hash,
            timestamp
        )
        is UiChatItem.UserMessage.Sticker -> SerializableUserMessage.Sticker(
            id,
            userId,
            userName,
            userRole,
            subscriberStatus.serverName.orEmpty(),
            userColor,
            sticker,
            isWasdTeamMember,
            hash,
            timestamp
        )
    }
}

/**
 * Field order must match the UiChatItem constructors, since the values are passed by position.
 */
fun SerializableUserMessage.convertToUiMessage(): UiChatItem.UserMessage {
    return when (this) {
        is SerializableUserMessage.Text -> UiChatItem.UserMessage.Text(
            id,
            userId,
            userName,
            UserRole.findByServerCode(userRole),
            UserSubStatus.getStatus(subscriberStatus),
            userColor,
            text,
            isWasdTeamMember,
            hash,
            timestamp
        )
        is SerializableUserMessage.Sticker -> UiChatItem.UserMessage.Sticker(
            id,
            userId,
            userName,
            userRole,
            UserSubStatus.getStatus(subscriberStatus),
            userColor,
            sticker,
            isWasdTeamMember,
            hash,
            timestamp
        )
    }
}

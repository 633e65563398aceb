package ru.synetix.mobile.view.chat.management

import java.io.Serializable
import java.util.Calendar
import ru.synetix.mobile.domain.model.user.UserRole

/**
 * The sealed base is not Serializable, but each subclass is. Text.text, Sticker.sticker and
 * UserRole must also be serializable at runtime, or writing throws NotSerializableException.
 */
sealed class SerializableUserMessage {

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

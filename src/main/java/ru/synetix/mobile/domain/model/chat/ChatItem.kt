/*
 * Defines chat items as a sealed hierarchy, with donations, subscriptions, bans, deletions,
 * challenges and slow-mode notices alongside user messages. UserMessage holds the author, role,
 * colour and timestamp fields that text and sticker messages pass up through their constructors.
 */
package ru.synetix.mobile.domain.model.chat

import java.util.Calendar

import ru.synetix.mobile.domain.model.sticker.Sticker
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.domain.model.user.UserSubStatus
import ru.synetix.mobile.util.extension.fromHtml

/**
 * Base class for messages
 */
sealed class ChatItem {

    /**
     * The qualified name is required because this nested class shares the simple name Donation.
     */
    class Donation(val donation: ru.synetix.mobile.domain.model.channel.Donation) : ChatItem()

    class Subscription(
        val userId: Long,
        val userName: String?,
        val periodName: String
    ) : ChatItem()

    class UserBan(
        val id: String,
        val userId: Long,
        val username: String
    ) : ChatItem()

    /**
     * Carries a list of ids, so one item can remove several messages.
     */
    class DeleteMessage(
        val ids: List<String>,
        val userId: Long,
        val userName: String? = null
    ) : ChatItem()

    /**
     * Qualified for the same reason as Donation, since this nested class is also named Challenge.
     */
    class Challenge(val challenge: ru.synetix.mobile.domain.model.channel.Challenge) : ChatItem()

    class SlowMode(val delaySec: Int) : ChatItem()

    /**
     * Mutable and declared on the base class, so every item has it. No constructor sets it, so it
     * stays null until assigned.
     */
    var currentUserName: String? = null

    /**
     * Chat message
     */
    sealed class UserMessage(
        val id: String,
        val hash: String,
        val userId: Long,
        val userLogin: String,
        val userRole: UserRole,
        val subscriberStatus: UserSubStatus,
        val userColor: Int,
        val timestamp: Calendar,
        var isWasdTeamMember: Boolean = false
    ) : ChatItem() {

        class TextMessage(
            id: String,
            hash: String,
            userId: Long,
            userLogin: String,
            userRole: UserRole,
            subscriberStatus: UserSubStatus,
            userColor: Int,
            textHtml: String,
            timestamp: Calendar
        ) : UserMessage(
            id = id,
            hash = hash,
            userId = userId,
            userLogin = userLogin,
            userRole = userRole,
            subscriberStatus = subscriberStatus,
            userColor = userColor,
            timestamp = timestamp
        ) {
            /**
             * Parsed from HTML once when the message is built. textHtml is not stored as a
             * property.
             */
            val text = textHtml.fromHtml()
        }

        class StickerMessage(
            id: String,
            hash: String,
            userId: Long,
            userLogin: String,
            userRole: UserRole,
            subscriberStatus: UserSubStatus,
            userColor: Int,
            val sticker: Sticker,
            timestamp: Calendar
        ) : UserMessage(
            id = id,
            hash = hash,
            userId = userId,
            userLogin = userLogin,
            userRole = userRole,
            subscriberStatus = subscriberStatus,
            userColor = userColor,
            timestamp = timestamp
        )

        /**
         * Only id decides equality, so a TextMessage and a StickerMessage that both have id "a"
         * are equal despite different content.
         */
        override fun equals(other: Any?): Boolean {
            return (other === this) || (other is UserMessage && other.id == id)
        }

        /**
         * Hashes id alone to match equals.
         */
        override fun hashCode(): Int = id.hashCode()
    }
}

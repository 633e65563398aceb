/*
 * Models each kind of entry the chat list can show as one sealed hierarchy, so code handling items
 * can branch over a closed set of cases. User messages share sender fields in a common base and
 * compare by message id, follow events compare by user id, and the data classes compare by their
 * constructor properties. Two item types read display settings from Preferences on each call
 * rather than storing them.
 */
package ru.synetix.mobile.view.chat

import java.util.Calendar
import kotlin.random.Random
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.domain.model.user.UserSubStatus
import ru.synetix.mobile.storage.service.preference.Preferences

sealed class UiChatItem {

    /**
     * Declared in the sealed base rather than a constructor, so it is mutable on every item,
     * starts as null, and is left out of the data subclasses' equals and hashCode.
     */
    var currentUserName: String? = null

    sealed class UserMessage(
        val id: String,
        val userId: Long,
        val userName: String,
        val userRole: UserRole,
        val subscriberStatus: UserSubStatus,
        val userColor: Int,
        val isWasdTeamMember: Boolean,
        val hash: String,
        val timestamp: Calendar
    ) : UiChatItem() {

        fun getTimestampMillis() = timestamp.timeInMillis

        class Text(
            id: String,
            userId: Long,
            userName: String,
            userRole: UserRole,
            subscriberStatus: UserSubStatus,
            userColor: Int,
            var text: CharSequence,
            isWasdTeamMember: Boolean,
            hash: String,
            timestamp: Calendar
        ) : UserMessage(id, userId, userName, userRole, subscriberStatus, userColor, isWasdTeamMember, hash, timestamp)

        class Sticker(
            id: String,
            userId: Long,
            userName: String,
            userRole: UserRole,
            subscriberStatus: UserSubStatus,
            userColor: Int,
            val sticker: ru.synetix.mobile.domain.model.sticker.Sticker,
            isWasdTeamMember: Boolean,
            hash: String,
            timestamp: Calendar
        ) : UserMessage(id, userId, userName, userRole, subscriberStatus, userColor, isWasdTeamMember, hash, timestamp) {

            /**
             * The size code is read from preferences at call time, so a changed setting applies
             * without rebuilding the item.
             */
            fun getStickerSizeCode(): Int = Preferences.chatSettingsStickerSizeCode.get()
        }

        // Messages are identified by their id only
        override fun equals(other: Any?) = other === this || (other is UserMessage && other.id == id)

        /**
         * Hashing only the id keeps hashCode consistent with equals, so a Text and a Sticker
         * sharing an id count as one item in sets and maps.
         */
        override fun hashCode() = id.hashCode()
    }

    class Follow(val userId: Long, val userLogin: String) : UiChatItem() {

        fun isSubscriptionsAlertsEnabled(): Boolean = Preferences.get(Preferences.chatSettingsSubscriptionsAlerts)

        /**
         * Two follows by the same user are equal even when their logins differ.
         */
        override fun equals(other: Any?) = other === this || (other is Follow && other.userId == userId)

        override fun hashCode() = userId.hashCode()
    }

    data class Subscription(val userId: Long, val userName: String?, val periodName: String) : UiChatItem() {

        /**
         * Declared in the body, so it is excluded from the generated equals, and two equal
         * subscriptions still get different random values.
         */
        val uniqueId = Random.nextLong()
    }

    data class Donation constructor(val donation: ru.synetix.mobile.domain.model.channel.Donation) : UiChatItem()

    data class Skinswipe constructor(val skinswipe: ru.synetix.mobile.domain.model.skinswipe.Skinswipe) : UiChatItem()

    data class Challenge constructor(val challenge: ru.synetix.mobile.domain.model.channel.Challenge) : UiChatItem()

    data class ChallengeDonation constructor(val donation: ru.synetix.mobile.domain.model.channel.ChallengeDonation) : UiChatItem()

    data class SlowMode constructor(val delaySec: Int) : UiChatItem()

    data class UserBan constructor(
        val id: String,
        val userName: String
    ) : UiChatItem()

    data class MessageDelete constructor(
        val ids: List<String>,
        val userId: Long,
        val userName: String
    ) : UiChatItem()
}

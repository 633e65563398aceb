/*
 * Represents one chat member in one of three roles. Each role carries an id, a username and an
 * avatar, and only Moderator adds an owner flag.
 */
package ru.synetix.mobile.view.chat.users

import ru.synetix.mobile.view.common.image.UserAvatar

sealed class UIChatUser {
    abstract val id: Long
    abstract val username: String
    abstract val avatar: UserAvatar

    data class Moderator(
        override val id: Long,
        override val username: String,
        override val avatar: UserAvatar,
        val isOwner: Boolean = false
    ) : UIChatUser()

    data class Banned(
        override val id: Long,
        override val username: String,
        override val avatar: UserAvatar
    ) : UIChatUser()

    data class Online(
        override val id: Long,
        override val username: String,
        override val avatar: UserAvatar
    ) : UIChatUser()

    /**
     * Matches on id, username and avatar only, without checking the concrete subtype.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UIChatUser) return false
        if (id != other.id) return false
        if (username != other.username) return false
        return avatar == other.avatar
    }

    override fun hashCode(): Int {
        // Mixes the same three fields as equals with a factor of 31, so a Long id of 5 gives 155
        // plus the username hash.
        var result = id.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + avatar.hashCode()
        return result
    }
}

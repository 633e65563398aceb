/*
 * Maps a domain chat user to a UI list item by role. Owners and moderators both become Moderator,
 * with a flag recording ownership, and banned users become Banned. Every other role becomes
 * Online. Each result carries the id, the username and an avatar wrapping the avatar URL.
 */
package ru.synetix.mobile.view.chat.users

import ru.synetix.mobile.domain.model.chat.ChatUser
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.view.common.image.UserAvatar

object ChatUsersMapper {

    fun getUIChatUser(chatUser: ChatUser): UIChatUser =
        when (chatUser.role) {
            UserRole.OWNER -> getUIChatModerator(chatUser, isOwner = true)
            UserRole.MODERATOR -> getUIChatModerator(chatUser, isOwner = false)
            UserRole.BANNED -> getUIChatBannedUser(chatUser)
            else -> getUIOnlineChatUser(chatUser)
        }

    /**
     * Owner and moderator share this result type, and isOwner is the only field that tells them
     * apart.
     */
    private fun getUIChatModerator(
        chatUser: ChatUser,
        isOwner: Boolean
    ) = UIChatUser.Moderator(
        chatUser.id,
        chatUser.username,
        UserAvatar(chatUser.avatarUrl),
        isOwner
    )

    private fun getUIChatBannedUser(
        chatUser: ChatUser
    ): UIChatUser = UIChatUser.Banned(
        chatUser.id,
        chatUser.username,
        UserAvatar(chatUser.avatarUrl)
    )

    private fun getUIOnlineChatUser(
        chatUser: ChatUser
    ) = UIChatUser.Online(
        chatUser.id,
        chatUser.username,
        UserAvatar(chatUser.avatarUrl)
    )
}

/*
 * Lists every option the chat-management sheet can offer, each with its label string, its icon
 * drawable and an administrateAction flag.
 */
package ru.synetix.mobile.view.chat.management

import androidx.annotation.StringRes
import ru.synetix.mobile.R

/**
 * administrateAction decides grouping in ManageChatBottomController: true entries are drawn first,
 * above a delimiter, and false entries after it, each group in declaration order.
 */
enum class ManageChatAction(
    @StringRes val textResId: Int,
    val icon: Int,
    val administrateAction: Boolean
) {
    OPEN_PROFILE(R.string.manage_chat_menu_open_profile, R.drawable.ic_chat_members_white, false),
    GIVE_MODERATOR_ROLE(R.string.manage_chat_menu_give_moderator_role, R.drawable.ic_moderator, true),
    COPY_TEXT(R.string.manage_chat_menu_copy_text, R.drawable.ic_copy, false),
    REPLY_MESSAGE(R.string.manage_chat_menu_reply_message, R.drawable.ic_mention, false),
    REMOVE_MODERATOR_ROLE(R.string.manage_chat_menu_remove_moderator_role, R.drawable.ic_moderator, true),
    BAN(R.string.manage_chat_menu_ban, R.drawable.ic_chat_ban, true),
    UNBAN(R.string.manage_chat_menu_unban, R.drawable.ic_chat_cancel_ban, true),
    DELETE_MESSAGE(R.string.manage_chat_delete_message, R.drawable.ic_delete_message, true)
}

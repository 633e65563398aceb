/*
 * Enumerates chat menu entries, each pairing a view id with a forwardArrow flag;
 * ChatSettingBottomFragment's listener switches on these values and reacts to USER_LIST,
 * CHAT_MANAGEMENT, CHAT_SETTINGS, CHAT_MODE and ONLY_CHAT_MODE.
 */
package ru.synetix.mobile.view.chat.settings

import ru.synetix.mobile.R

/**
 * Five of the ten entries set forwardArrow to true.
 */
enum class ChatPopupMenuItem(val id: Int, val forwardArrow: Boolean) {
    ONLY_CHAT_MODE(R.id.action_only_chat, false),
    CHAT_SETTINGS(R.id.action_chat_settings, true),
    USER_LIST(R.id.action_users_online, true),
    CHAT_MANAGEMENT(R.id.action_manage_chat, true),
    SUBMODE_SWITCH(R.id.action_chat_submode_switch, false),
    FOLLOW_MODE_SWITCH(R.id.action_chat_follow_mode_switch, false),
    SUBMODE_DISABLE(R.id.action_chat_submode_disable, false),
    FOLLOW_MODE_DISABLE(R.id.action_chat_follow_mode_disable, false),
    SLOWMODE_SWITCH(R.id.action_slow_mode_active, true),
    CHAT_MODE(R.id.action_chat_mode, true)
}

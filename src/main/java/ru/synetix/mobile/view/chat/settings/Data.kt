/*
 * Holds a chat's ids, capabilities, menu items, delay and mode. Java serialization also needs each
 * element and field type to be serializable.
 */
package ru.synetix.mobile.view.chat.settings

import java.io.Serializable

import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.user.ChatModeState

class Data(
        val channelId: Long,
        val streamId: Long,
        val availableActions: Set<ChatCapability>,
        val menuItems: List<ChatPopupMenuItem>,
        val delaySec: Int,
        val chatModeState: ChatModeState,
) : Serializable

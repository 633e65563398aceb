/*
 * Models the socket's states: absent, failed to create, created, connected, disconnected, gave up
 * and recovery.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.domain.model.user.UserSubStatus

sealed class SocketState {

    object Absent : SocketState()

    object FailedToCreate : SocketState()

    data class Created(
        val socketId: Long
    ) : SocketState()

    /**
     * Only the connected state carries the chat capabilities, sticker packs, chat mode, slow-mode
     * seconds and subscription status.
     */
    data class Connected(
        val socketId: Long,
        val availableActions: Set<ChatCapability>,
        val stickerPacks: List<StickerPack>,
        val chatModeState: ChatModeState,
        val slowModeSec: Int,
        val userSubStatus: UserSubStatus
    ) : SocketState()

    /**
     * Keeps the socket id alongside the time the disconnection began.
     */
    data class Disconnected(
        val socketId: Long,
        val sinceMillis: Long
    ) : SocketState()

    /**
     * GaveUp and Recovery keep only a since-time and no socket id.
     */
    data class GaveUp(
        val sinceMillis: Long
    ) : SocketState()

    data class Recovery(
        val sinceMillis: Long
    ) : SocketState()
}

/*
 * Models chat connection events as a sealed hierarchy, so a `when` over ConnectionEvent can cover
 * every case without an else branch; SocketCreate, Connect, Update and Disconnect carry data,
 * while Refresh and GiveUp are payload-free singletons.
 */
package ru.synetix.mobile.domain.model.chat

import java.util.Calendar

import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.domain.model.user.UserSubStatus

sealed class ConnectionEvent {
    class SocketCreate(
        val socketId: Long
    ) : ConnectionEvent()

    class Connect(
        val availableActions: Set<ChatCapability>,
        val stickerPacks: List<StickerPack>,
        val chatModeState: ChatModeState,
        val slowModeSec: Int,
        val userSubStatus: UserSubStatus,
        val serverTime: Calendar?,
        val eventGifts: Int?,
        val joinToSocketLastUserMessage: Calendar?,
    ) : ConnectionEvent()

    /**
     * Unlike Connect, both fields are nullable, so an update may carry either value alone.
     */
    class Update(
        val chatModeState: ChatModeState?,
        val slowModeSec: Int?,
    ) : ConnectionEvent()

    /**
     * As a data class, two Disconnects with equal timestamps compare equal, while SocketCreate,
     * Connect and Update compare by identity.
     */
    data class Disconnect(
        val disconnectTimestamp: Long
    ) : ConnectionEvent()
    object Refresh: ConnectionEvent()
    object GiveUp : ConnectionEvent()
}

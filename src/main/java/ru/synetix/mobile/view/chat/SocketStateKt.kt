/*
 * Turns one socket connection event into the next chat state and the effects to run. computeSocket
 * is the state machine over SocketState: Absent or Recovery to Created, then Connected,
 * Disconnected, GaveUp and Recovery again. It returns the next socket state together with
 * socket-level effects. updateSocket applies that transition and, based on the state the event
 * arrived in, edits the chat content (slow-mode banners and gap markers), the input state, the
 * chat mode and the popup submode. Socket effects are wrapped as PackedSocketEffect and placed
 * ahead of the chat effects.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.chat.ChatInputState
import ru.synetix.mobile.domain.model.chat.ConnectionEvent
import ru.synetix.mobile.domain.model.chat.ConnectionEvent.Connect
import ru.synetix.mobile.domain.model.chat.ConnectionEvent.Disconnect
import ru.synetix.mobile.domain.model.chat.ConnectionEvent.GiveUp
import ru.synetix.mobile.domain.model.chat.ConnectionEvent.Refresh
import ru.synetix.mobile.domain.model.chat.ConnectionEvent.SocketCreate
import ru.synetix.mobile.domain.model.chat.ConnectionEvent.Update
import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.util.collection.prepend
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.minus
import ru.synetix.mobile.util.functions.supply1
import ru.synetix.mobile.util.functions.swapArgs
import ru.synetix.mobile.util.stateErrorEL
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.chat.SocketState.Absent
import ru.synetix.mobile.view.chat.SocketState.Connected
import ru.synetix.mobile.view.chat.SocketState.Created
import ru.synetix.mobile.view.chat.SocketState.Disconnected
import ru.synetix.mobile.view.chat.SocketState.FailedToCreate
import ru.synetix.mobile.view.chat.SocketState.GaveUp
import ru.synetix.mobile.view.chat.SocketState.Recovery
import ru.synetix.mobile.view.mvi.rearrange

fun updateSocket(
    state: ChatState.Data,
    mutation: ChatMutation.SocketMutation
): Pair<ChatState, List<ChatEffect>> {
    val event = mutation.dematerialize()
    // Read before the transition, so the branch below follows the state the event arrived in
    // rather than the one it produces.
    val oldSocketState = state.socketState.pull()
    // computeSocket is bound to this event, so rearrange can apply it to the held socket state and
    // return the new state with its SocketEffects.
    val (newSocketState, socketEffects) = state.socketState
        .rearrange((::computeSocket).swapArgs().supply1(event))
    // Any state and event pair not listed here leaves the chat data untouched and adds no chat
    // effects, while the socket state still moves to its new value.
    val (newData, stateEffects) = when (oldSocketState) {
        is Created -> when (event) {
            is Connect -> {
                // The first Connect after Created recomputes input from the granted capabilities,
                // takes the chat mode from the event and updates the submode menu from the new
                // Connected state.
                state.copy(
                    content = state.content.elevate { list ->
                        if (event.slowModeSec > 0) {
                            // A banner is added only for a positive limit; slowModeSec 0 adds
                            // nothing.
                            list.prepend(UiChatItem.SlowMode(event.slowModeSec).left())
                        } else list
                    },
                    input = state.input.convert(state.authorized, event.availableActions),
                    chatModeState = event.chatModeState,
                    popupMenuItems = state.popupMenuItems.updateSubmode(
                        newSocketState.pull(),
                        state.isOwner
                    )
                ) to event.socketConnectEffects
            }

            else -> state to emptyList<ChatEffect>()
        }

        is Connected -> when (event) {
            is Update -> {
                state.copy(
                    content = state.content.elevate { list ->
                        when {
                            // A banner appears only when the update carries a value that differs
                            // from the stored one: stored 30 and update 30 gives no banner, update
                            // 10 gives one, and null gives none.
                            event.slowModeSec != null && event.slowModeSec !=
                                    oldSocketState.slowModeSec -> {
                                list.prepend(UiChatItem.SlowMode(event.slowModeSec).left())
                            }

                            else -> {
                                list
                            }
                        }
                    },
                    chatModeState = event.chatModeState ?: oldSocketState.chatModeState,
                    popupMenuItems = state.popupMenuItems.updateSubmode(
                        newSocketState.pull(),
                        state.isOwner
                    )
                ) to event.socketUpdateEffects
            }

            is Connect -> {
                // A repeated Connect while connected refreshes input and mode without a banner or
                // slow-mode timer, and only re-announces the sticker packs.
                state.copy(
                    input = state.input.convert(state.authorized, event.availableActions),
                    chatModeState = event.chatModeState,
                    popupMenuItems = state.popupMenuItems.updateSubmode(
                        newSocketState.pull(),
                        state.isOwner
                    )
                ) to ChatEffect.ViewAction(ChatAction.NotifyStickersReceived(event.stickerPacks, false)).list()
            }

            else -> state to emptyList<ChatEffect>()
        }

        is Disconnected -> when (event) {
            is SocketCreate, is Connect -> {
                // On reconnecting after a disconnect, a Gap is prepended at the disconnect time
                // and LoadGap asks for the messages missed since then.
                state.copy(
                    content = state.content.elevate { list ->
                        list.prepend(Gap(oldSocketState.sinceMillis).right())
                    },
                    popupMenuItems = state.popupMenuItems.updateSubmode(
                        newSocketState.pull(),
                        state.isOwner
                    )
                ) to listOf(
                    ChatEffect.LoadGap(oldSocketState.sinceMillis)
                )
            }

            else -> state to emptyList<ChatEffect>()
        }

        is Recovery -> when (event) {
            is SocketCreate -> {
                // Recovery reacts in the chat only to SocketCreate, marking the gap from the
                // moment the connection was first lost.
                state.copy(
                    content = state.content.elevate { list ->
                        list.prepend(Gap(oldSocketState.sinceMillis).right())
                    },
                    popupMenuItems = state.popupMenuItems.updateSubmode(
                        newSocketState.pull(),
                        state.isOwner
                    )
                ) to listOf(
                    ChatEffect.LoadGap(oldSocketState.sinceMillis)
                )
            }

            else -> state to emptyList<ChatEffect>()
        }

        else -> state to emptyList<ChatEffect>()
    }
    // Socket effects come first in the returned list, followed by the chat-level effects.
    return newData.copy(
        socketState = newSocketState
    ) to socketEffects.map(ChatEffect::PackedSocketEffect) + stateEffects
}

/**
 * The timer is reset only when an update explicitly sets slowModeSec to 0; null or a positive
 * value emits nothing.
 */
private val ConnectionEvent.Update.socketUpdateEffects: List<ChatEffect>
    get() = if (slowModeSec == 0) ChatEffect.SlowModeTimer(0).list() else emptyList()


/**
 * Always emits the sticker notification and a slow-mode timer, plus a gift notification when
 * eventGifts is present.
 */
private val ConnectionEvent.Connect.socketConnectEffects: List<ChatEffect>
    get() {
        // Remaining slow mode time, minus what already passed since the user's last message
        val slowModeTimerSec = if (serverTime != null && joinToSocketLastUserMessage != null) {
            // The difference is divided by 1000 and truncated. For example, slowModeSec 30 and a
            // difference of 12500 give 12, so the timer starts at 18. If either time is null, the
            // timer is 0.
            val sinceLoadMessageSec =
                (serverTime.minus(joinToSocketLastUserMessage) / 1000).toInt()
            slowModeSec - sinceLoadMessageSec
        } else 0
        val list = mutableListOf<ChatEffect>()
        list.add(ChatEffect.ViewAction(ChatAction.NotifyStickersReceived(stickerPacks, false)))
        list.add(ChatEffect.SlowModeTimer(slowModeTimerSec))
        eventGifts?.let {
            list.add(ChatEffect.ViewAction(ChatAction.NotifyEventGiftsReceived(it.toInt())))
        }
        return list
    }

/**
 * Keeps the socket id from the previous state and copies everything else from the event.
 */
private fun connect(socketId: Long, event: ConnectionEvent.Connect): Connected {
    return Connected(
        socketId = socketId,
        availableActions = event.availableActions,
        stickerPacks = event.stickerPacks,
        chatModeState = event.chatModeState,
        slowModeSec = event.slowModeSec,
        userSubStatus = event.userSubStatus
    )
}

/**
 * Entering Created always asks the socket to connect with the same id.
 */
private fun enterCreatedState(socketId: Long): Pair<SocketState, List<SocketEffect>> {
    return Created(socketId = socketId) to listOf(SocketEffect.Connect(socketId = socketId))
}

private fun computeSocket(
    oldState: SocketState,
    event: ConnectionEvent
): Pair<SocketState, List<SocketEffect>> =
    when (oldState) {
        is Absent -> when (event) {
            is SocketCreate -> {
                enterCreatedState(event.socketId)
            }

            is GiveUp -> {
                // Giving up before any socket exists leads to FailedToCreate, which only a Refresh
                // leaves.
                FailedToCreate to emptyList()
            }

            else -> {
                // Every unexpected pair in this machine is passed to stateErrorEL with the state
                // and event.
                stateErrorEL(oldState, event)
            }
        }

        is FailedToCreate -> when (event) {
            is Refresh -> {
                // Refresh returns to Absent and requests Initialize, so a later SocketCreate can
                // start over.
                Absent to listOf(SocketEffect.Initialize)
            }

            else -> {
                stateErrorEL(oldState, event)
            }
        }

        is Created -> when (event) {
            is Connect -> {
                connect(oldState.socketId, event) to emptyList()
            }

            else -> {
                stateErrorEL(oldState, event)
            }
        }

        is Connected -> when (event) {
            is Update -> {
                // Null fields in the update keep the stored values.
                oldState.copy(
                    chatModeState = event.chatModeState ?: oldState.chatModeState,
                    slowModeSec = event.slowModeSec ?: oldState.slowModeSec
                ) to emptyList()
            }

            is Connect -> {
                // Only actions and stickers are replaced here; chat mode and slow mode stay as
                // stored.
                oldState.copy(
                    availableActions = event.availableActions,
                    stickerPacks = event.stickerPacks,
                ) to emptyList()
            }

            is Disconnect -> {
                // Records when the connection dropped, starts the give-up timer and disconnects
                // the socket.
                Disconnected(oldState.socketId, event.disconnectTimestamp) to listOf(
                    SocketEffect.StartGiveUpTimer,
                    SocketEffect.Disconnect
                )
            }

            else -> {
                stateErrorEL(oldState, event)
            }
        }

        is Disconnected -> when (event) {
            is GiveUp -> {
                GaveUp(oldState.sinceMillis) to emptyList()
            }

            is Connect -> {
                // Reconnecting on the same socket before giving up cancels the give-up timer.
                connect(oldState.socketId, event) to listOf(
                    SocketEffect.CancelGiveUpTimer
                )
            }

            is SocketCreate -> {
                enterCreatedState(event.socketId)
            }

            else -> {
                stateErrorEL(oldState, event)
            }
        }

        is GaveUp -> when (event) {
            is Refresh -> {
                // Keeps the original sinceMillis, so the gap loaded after recovery covers the
                // whole outage.
                Recovery(oldState.sinceMillis) to listOf(
                    SocketEffect.Initialize
                )
            }

            else -> {
                stateErrorEL(oldState, event)
            }
        }

        is Recovery -> when (event) {
            is SocketCreate -> {
                Created(event.socketId) to listOf(SocketEffect.Connect(event.socketId))
            }

            is GiveUp -> {
                GaveUp(oldState.sinceMillis) to emptyList()
            }

            else -> {
                stateErrorEL(oldState, event)
            }
        }
    }

/**
 * For authorized users, Banned and Input switch according to WRITE_MESSAGES. Other input states,
 * and all unauthorized input, are returned unchanged.
 */
private fun ChatInputState.convert(isAuthorized: Boolean, availableActions: Set<ChatCapability>): ChatInputState =
    if (isAuthorized) {
        when (this) {
            is ChatInputState.Banned -> {
                if (ChatCapability.WRITE_MESSAGES in availableActions) {
                    ChatInputState.Input()
                } else {
                    this
                }
            }

            is ChatInputState.Input -> {
                if (ChatCapability.WRITE_MESSAGES !in availableActions) {
                    ChatInputState.Banned
                } else {
                    this
                }
            }

            else -> {
                this
            }
        }
    } else {
        this
    }

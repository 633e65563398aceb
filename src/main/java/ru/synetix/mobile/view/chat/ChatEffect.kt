/*
 * Lists every side effect the chat can request as one sealed type, so a when over it can be
 * exhaustive; each case carries only the data that effect needs, and cases without data are
 * singleton objects.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.util.types.Either

sealed class ChatEffect {
    data class InitWithStreamId(val streamId: Long) : ChatEffect()
    object LoadIsOwner : ChatEffect()
    object LoadStickers : ChatEffect()
    data class LoadPins(val streamId: Long) : ChatEffect()
    data class SetOwnerId(val ownerId: Long) : ChatEffect()
    data class LoadPage(val offset: Int) : ChatEffect()
    data class LoadGap(val sinceMillis: Long) : ChatEffect()
    /**
     * The payload holds exactly one of two alternatives, a String or a Long, to be sent over the
     * socket that socketId identifies.
     */
    data class SendMessage(val socketId: Long, val payload: Either<String, Long>) : ChatEffect()
    object MessageDelivered : ChatEffect()
    data class AcceptChallenge(val challengeId: String) : ChatEffect()
    data class DeclineChallenge(val challengeId: String) : ChatEffect()
    data class ViewAction(val action: ChatAction) : ChatEffect()
    data class AddDonation(val donation: Donation) : ChatEffect()
    /**
     * Wraps a SocketEffect so it can travel in the same stream as the other chat effects.
     */
    data class PackedSocketEffect(val unpack: SocketEffect) : ChatEffect()
    data class SlowModeTimer(val timerSec: Int) : ChatEffect()
    data class PreviousChatMode(val streamId: Long, val previousState: ChatModeState) : ChatEffect()
    data class PreviousSlowModeDelay(val streamId: Long, val delay: Int) : ChatEffect()
    data class AddToFollow(val channelId: Long, val channelName: String) : ChatEffect()
}

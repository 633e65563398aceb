/*
 * Sealed set of events the stream screen reports: button taps, layout changes such as scale and
 * keyboard visibility, incoming gifts and mentions, sticker picks, pin taps and message delivery.
 * Object cases carry no data, and data classes carry the payload a handler needs. Because the
 * class is sealed, a when over it can be exhaustive.
 */
package ru.synetix.mobile.view.stream

import android.graphics.Rect
import android.view.View

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.domain.model.stream.GiftGroup
import ru.synetix.mobile.domain.model.stream.Mention

sealed class StreamScreenEvent {

    object OnlyChatBtnClick : StreamScreenEvent()
    /**
     * Carries the new only-chat mode, while OnlyChatBtnClick reports just the tap.
     */
    data class OnlyChatModeChanged(val onlyChat: Boolean) : StreamScreenEvent()
    object MessageInputClick : StreamScreenEvent()
    object RetryBtnClick : StreamScreenEvent()
    object SupportChannelClick : StreamScreenEvent()

    /**
     * Scale comes together with the stream's on-screen Rect and a collapsed flag in a single
     * event.
     */
    data class StreamScaleChanged(val scale: Float, val streamRect: Rect, val collapsed: Boolean) : StreamScreenEvent()
    data class KeyboardVisibilityChanged(val keyboardVisible: Boolean) : StreamScreenEvent()

    data class GiftGroupReceived(val giftGroup: GiftGroup) : StreamScreenEvent()
    data class EventGifts(val count: Int) : StreamScreenEvent()
    data class GiftBtnClick(val inputHeight: Int) : StreamScreenEvent()

    data class MentionsReceived(val mentions: List<Mention>) : StreamScreenEvent()
    data class MentionClick(val mention: Mention) : StreamScreenEvent()

    object StickerBtnClick : StreamScreenEvent()
    data class StickerClick(val stickerId: Long) : StreamScreenEvent()

    data class ChallengePinClick(val challenge: Challenge) : StreamScreenEvent()
    /**
     * Holds the tapped pin's View alongside the donation it shows.
     */
    data class DonationPinClick(
        val donation: Donation,
        val pinView: View
    ) : StreamScreenEvent()

    object MessageDelivered : StreamScreenEvent()
}

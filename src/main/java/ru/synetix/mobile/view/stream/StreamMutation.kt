/*
 * Declares the closed set of values that describe what can change the stream screen: data that has
 * arrived, user taps, keyboard and layout changes, lifecycle callbacks and player events.
 * Payload-free events are singleton objects. Events that need data are data classes that carry it.
 * Player events are nested inside a single wrapper, so they travel with everything else.
 */
package ru.synetix.mobile.view.stream

import java.util.Calendar

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.league.LeagueCardInfo
import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.domain.model.stream.GiftGroup
import ru.synetix.mobile.domain.model.stream.Mention
import ru.synetix.mobile.domain.model.subscription.SubscriptionState
import ru.synetix.mobile.util.types.Option
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.player.PlayerMutation
import ru.synetix.mobile.view.player.PlayerState
import ru.synetix.mobile.view.stream.gifts.UiGift
import ru.synetix.mobile.view.stream.info.UiMediaContainerInfo

/**
 * Because the class is sealed, its subclasses are fixed at compile time. An exhaustive when over a
 * StreamMutation stops compiling when a new case is added, until that case is handled.
 */
sealed class StreamMutation {
    /**
     * Objects have no fields and are singletons, so every use of a payload-free event is the same
     * instance and equality is identity.
     */
    object Init : StreamMutation()
    /**
     * The fromNetwork flag keeps the source of the info next to the data, so the same info can be
     * told apart by where it came from.
     */
    data class MCInfoReceived(val mcInfo: UiMediaContainerInfo, val fromNetwork: Boolean) : StreamMutation()
    data class ChannelReceived(val channel: ChannelInfo) : StreamMutation()
    /**
     * Option lets a missing league card be sent as a value instead of as null.
     */
    data class LeagueCardInfoReceived(val card: Option<LeagueCardInfo>) : StreamMutation()
    data class CurrentUserCoinsReceived(val coins: Int) : StreamMutation()
    data class ChannelBlocksReceived(val blocks: List<ChannelBlockMarkdownWrapper<*>>) : StreamMutation()
    data class SubscriptionStateReceived(val subscriptionState: SubscriptionState) : StreamMutation()
    data class CurrentUserInfoReceived(val isCurrentChannel: Boolean, val isWasdTeam: Boolean) : StreamMutation()
    data class StickerPacksReceived(val stickerPacks: List<StickerPack>, val fromHttp: Boolean) : StreamMutation()
    object AmazingButtonClick : StreamMutation()
    object ShareClick : StreamMutation()
    object StickerBtnClick : StreamMutation()
    data class KeyboardVisibilityChanged(val isVisible: Boolean) : StreamMutation()
    object SupportChannelClick : StreamMutation()
    object LoginBtnClick : StreamMutation()
    object LoggedIn : StreamMutation()
    data class ControlsShown(val shown: Boolean) : StreamMutation()
    object MessageInputClick : StreamMutation()
    data class ChallengePinClick(val challenge: Challenge) : StreamMutation()
    object HideKeyboard : StreamMutation()
    object ChannelAvatarClick : StreamMutation()
    object ShowArchiveClick : StreamMutation()
    object ChatBtnClick : StreamMutation()
    /**
     * Pairs the playback progress with a Calendar timestamp of when the player closed, so both
     * travel in one event.
     */
    data class PlayerDestroying(val progress: Long, val closedAt: Calendar) : StreamMutation()
    object OnlyChatBtnClick : StreamMutation()
    object RevertOnlyChat : StreamMutation()
    data class Mentions(val mentions: List<Mention>) : StreamMutation()
    data class MentionReceived(val mention: Mention) : StreamMutation()
    data class LandChatStateChanged(val isShown: Boolean) : StreamMutation()
    data class MentionClick(val mention: Mention) : StreamMutation()
    object SubscribeBtnClick : StreamMutation()
    data class GiftGroupReceived(val giftGroup: GiftGroup) : StreamMutation()
    data class GiftUpdated(val gift: UiGift) : StreamMutation()
    object JoinLeagueClick : StreamMutation()
    data class GiftBtnCLick(val inputHeight: Int) : StreamMutation()
    object ReportStreamClick : StreamMutation()
    data class ChannelBanConfirmed(val reason: String) : StreamMutation()
    data class EventGifsReceived(val count: Int) : StreamMutation()
    data class EventImageExpand(val expand: Boolean) : StreamMutation()
    data class OnStart(val fromPipMode: Boolean) : StreamMutation()
    data class OnStop(val pipMode: Boolean) : StreamMutation()
    object OnDestroy : StreamMutation()
    /**
     * Wraps a PlayerMutation so player events share this type with the screen's own mutations
     * instead of needing a separate channel.
     */
    data class Player(val mutation: PlayerMutation) : StreamMutation()
    data class PlayerStateChanged(val state: PlayerState) : StreamMutation()
    data class Collapsed(val collapsed: Boolean) : StreamMutation()
    object ChangeFollow : StreamMutation()
    object EnterTransitionFinished : StreamMutation()
}

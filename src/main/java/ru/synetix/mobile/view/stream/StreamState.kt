/*
 * Models the stream screen's state as a sealed hierarchy with two cases. Placeholders has every
 * field nullable or defaulted, so it can be built before channel data is known. Data requires the
 * channel, media container info and live status. Both cases carry the player state and three
 * layout flags through the abstract members, so callers can read those without checking which case
 * they hold. isKeyboardVisible is the one shared accessor that differs by case.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.domain.model.league.LeagueCardInfo
import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.domain.model.stream.Mention
import ru.synetix.mobile.domain.model.subscription.SubscriptionState
import ru.synetix.mobile.util.types.Option
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.player.PlayerState
import ru.synetix.mobile.view.stream.gifts.UiGift
import ru.synetix.mobile.view.stream.info.UiMediaContainerInfo

sealed class StreamState {
    abstract val playerState: PlayerState
    abstract val streamInfoShown: Boolean
    abstract val landChatShown: Boolean
    abstract val collapsed: Boolean

    /**
     * Holds media container info from the database and from the network in separate fields.
     * streamInfoShown defaults to true here but must be passed explicitly for Data.
     */
    data class Placeholders(
        override val playerState: PlayerState = PlayerState(),
        val isCurrentChannel: Boolean? = null,
        val channel: ChannelInfo? = null,
        val isWasdTeam: Boolean? = null,
        val dbMcInfo: UiMediaContainerInfo? = null,
        val networkMcInfo: UiMediaContainerInfo? = null,
        val enterTransitionFinished: Boolean = false,
        val channelBlocks: List<ChannelBlockMarkdownWrapper<*>>? = null,
        val subscriptionState: SubscriptionState? = null,
        val stickersPacks: List<StickerPack>? = null,
        override val streamInfoShown: Boolean = true,
        override val landChatShown: Boolean = false,
        override val collapsed: Boolean = false,
    ) : StreamState()

    /**
     * leagueCardInfo is a nullable Option, so null is a separate state from any Option value.
     * giftsQueue defaults to an empty list rather than null.
     */
    data class Data(
        override val playerState: PlayerState = PlayerState(),
        val isAuthorized: Boolean,
        val isCurrentChannel: Boolean,
        val isWasdTeam: Boolean,
        val mcInfo: UiMediaContainerInfo,
        val fromPipMode: Boolean,
        val channel: ChannelInfo,
        val liveStatus: LiveStatus,
        val leagueCardInfo: Option<LeagueCardInfo>? = null,
        val coins: Int? = null,
        val channelBlocks: List<ChannelBlockMarkdownWrapper<*>>?,
        val subscriptionState: SubscriptionState?,
        val isOnlyChat: Boolean = false,
        override val streamInfoShown: Boolean,
        val keyboardVisible: Boolean = false,
        val stickersPacks: List<StickerPack>? = null,
        val mentions: List<Mention>? = null,
        override val landChatShown: Boolean,
        override val collapsed: Boolean,
        val giftsQueue: List<UiGift> = emptyList(),
        val eventState: EventState? = null
    ) : StreamState(){
        data class EventState(
            val expanded: Boolean,
            val gifts: Int,
        )
    }

    /**
     * Only Data stores keyboardVisible. Every other case returns false, so a new subclass that
     * tracks the keyboard needs its own branch here.
     */
    fun isKeyboardVisible(): Boolean = when (this) {
        is Data -> this.keyboardVisible
        else -> false
    }

    /**
     * Only Data holds a LiveStatus.
     */
    enum class LiveStatus {
        LIVE, LIVE_ENDED, ARCHIVE
    }
}

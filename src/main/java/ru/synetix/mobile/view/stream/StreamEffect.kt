/*
 * Defines a closed set of effect values, with the cases that carry no data declared as singleton
 * objects and the others as data classes holding their arguments. Because the class is sealed,
 * every direct subclass is known at compile time, so a `when` over StreamEffect used as an
 * expression must cover each case listed here, and adding a case makes every such `when` need a
 * new branch.
 */
package ru.synetix.mobile.view.stream

import java.util.Calendar

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.stream.Mention
import ru.synetix.mobile.view.player.PlayerMutation

sealed class StreamEffect {
    /**
     * Cases without fields are objects, so there is one shared instance of each and they can be
     * matched by identity.
     */
    object SubscribeToMentions : StreamEffect()
    object LoadCurrentUserInfo : StreamEffect()
    /**
     * Data class cases compare by value, so two effects built from equal fields are equal and have
     * the same hashCode.
     */
    data class LoadLeagueCard(
        val isCurrentChannel: Boolean,
        val userId: Long,
    ) : StreamEffect()
    object LoadChannelBlocks : StreamEffect()
    object ShowAmazing : StreamEffect()
    data class ShareStream(
        val mediaContainerId: Long,
        val channelName: String,
        val mcName: String,
        val isLive: Boolean,
    ) : StreamEffect()
    object OpenLoginActivity : StreamEffect()
    data class NotifyKeyboardVisibilityChanged(val keyboardShown: Boolean) : StreamEffect()
    data class ShowChallenge(
        val challenge: Challenge,
        val channelName: String,
    ) : StreamEffect()
    data class OpenChannelScreen(val channelId: Long) : StreamEffect()
    object NotifyLiveStreamFinished : StreamEffect()
    object ToggleChat : StreamEffect()
    /**
     * closedAt is a mutable Calendar held by reference, so changing that Calendar later also
     * changes this effect's equality and hashCode.
     */
    data class SaveWatchProgress(
        val mcId: Long,
        val progress: Long,
        val closedAt: Calendar,
    ) : StreamEffect()
    data class AddMention(val mention: Mention) : StreamEffect()
    object ClearMentions : StreamEffect()
    data class NotifyOnlyChatChanged(val onlyChatMode: Boolean) : StreamEffect()
    data class ShowBuySubscription(
        val channelId: Long,
        val channelName: String,
        val sellerId: Long,
    ) : StreamEffect()
    data class ShowReportStreamScreen(
        val channelUrl: String,
        val videoUrl: String,
        val channelName: String,
    ) : StreamEffect()
    data class BanChannel(val reason: String) : StreamEffect()
    /**
     * Wraps a StreamAction as its only field, so an action can travel through the same channel as
     * the other effects.
     */
    data class ViewAction(val action: StreamAction) : StreamEffect()
    data class StartSubscriptions(
        val isCurrentChannel: Boolean,
        val streamId: Long,
        val userId: Long,
    ) : StreamEffect()
    object StopSubscriptions : StreamEffect()
    data class MutatePlayer(val mutation: PlayerMutation) : StreamEffect()
    data class SendStatsViewEvent(
        val streamId: Long,
        val isPlaying: Boolean,
    ) : StreamEffect()
    data class SaveFirTreeExpanded(val expanded: Boolean) : StreamEffect()
    object LoadMediaContainer : StreamEffect()
    object LoadSubscriptionState : StreamEffect()
    data class LoadChallengeLiveEnabled(val streamId: Long, val userId: Long) : StreamEffect()

}

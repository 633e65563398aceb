/*
 * Sealed hierarchy of actions for the channel view: screen openings keyed by channel id, dialogs,
 * error displays, sharing and follow actions. Cases that carry no data are singleton objects, and
 * the rest are data classes.
 */
package ru.synetix.mobile.view.channel.main

import ru.synetix.mobile.view.channel.info.presenter.FollowAction

sealed class ChannelAction {
    data class OpenLinksScreen(val channelId: Long) : ChannelAction()

    data class OpenCLScreen(
        val isCurrentChannel: Boolean,
        val channelId: Long,
        val channelName: String
    ) : ChannelAction()

    data class OpenSubscribersScreen(val channelId: Long) : ChannelAction()

    data class ShowJoinLeagueDialog(
        val showOnboarding: Boolean
    ) : ChannelAction()

    object ShowChannelBannedScreen: ChannelAction()

    data class ShareChannel(val name: String, val link: String) : ChannelAction()

    object ShowMediaContainerDeletionError : ChannelAction()

    /**
     * retryMutation defaults to null, so an error can be raised without a mutation to retry.
     */
    data class ShowErrorSalo(
        val error: Throwable,
        val retryMutation: ChannelMutation? = null
    ) : ChannelAction()

    data class Follow(
        val action: FollowAction
    ) : ChannelAction()
}

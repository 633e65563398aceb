/*
 * Enumerates the follow flow's effects: a reset, a wrapped FollowAction, and requests to load
 * follow or in-app notification status, follow, enable stream notifications, or subscribe.
 */
package ru.synetix.mobile.view.channel.info.presenter

import ru.synetix.mobile.domain.model.channel.FollowState

sealed class FollowEffect {
    object Reset : FollowEffect()
    /**
     * Wraps a FollowAction so that a UI action can be emitted as an effect.
     */
    data class Action(val followAction: FollowAction) : FollowEffect()

    data class LoadFollowEnabled(val channelId: Long, val followState: FollowState) :
        FollowEffect()
    /**
     * One effect covers both directions, with follow false meaning unfollow.
     */
    data class Follow(val channelId: Long, val channelName: String, val follow: Boolean) :
        FollowEffect()
    data class LoadAppNotifsEnabled(val withMessage: Boolean) : FollowEffect()
    object EnableStreamNotificationsInApp : FollowEffect()
    data class DoSubscribeNotifications(
        val channelId: Long,
        val channelName: String,
        val subscribe: Boolean
    ) : FollowEffect()
}

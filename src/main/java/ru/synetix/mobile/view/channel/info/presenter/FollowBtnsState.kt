/*
 * Holds the follow buttons' state: the current and pending FollowState plus channel id and name,
 * each null until set.
 */
package ru.synetix.mobile.view.channel.info.presenter

import ru.synetix.mobile.domain.model.channel.FollowState

data class FollowBtnsState(
    val followState: FollowState? = null,
    val pendingFollowState: FollowState? = null,
    val channelId: Long? = null,
    val channelName: String? = null
)

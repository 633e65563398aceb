/*
 * Models a closed set of immutable events for a channel's follow and notification state: channel
 * data, user toggles, dialog answers, notification status checks, and follow or subscribe results.
 */
package ru.synetix.mobile.view.channel.info.presenter

import ru.synetix.mobile.domain.model.channel.FollowState

sealed class FollowMutation {
    /**
     * Data class events compare by value, so two events with equal fields are equal and cannot be
     * told apart.
     */
    data class UpdateChannel(val channelId: Long, val channelName: String, val followState: FollowState) : FollowMutation()
    data class FollowEnabledReceived(val followEnabled: Boolean, val followState: FollowState) : FollowMutation()
    data class FollowSwitched(val checked: Boolean) : FollowMutation()
    data class SubscribeNotificationsSwitched(val checked: Boolean) : FollowMutation()
    data class NotifsOnDeviceStatusReceived(val enabled: Boolean): FollowMutation()
    data class NotifsInAppStatusReceived(val enabled: Boolean): FollowMutation()
    /**
     * A singleton with no payload, so every occurrence is the same instance.
     */
    object NotifsInAppStatusError: FollowMutation()
    data class UserReactedOnDeviceNotifsDialog(val showSettings: Boolean): FollowMutation()
    data class UserReactedOnAppNotifsDialog(val turnOn: Boolean): FollowMutation()
    data class NotifsInAppTurnOnResult(val success: Boolean): FollowMutation()
    object UnfollowConfirmed : FollowMutation()
    data class FollowSuccess(val follow: Boolean) : FollowMutation()
    object SubscribeNotifificationsSuccess : FollowMutation()
    data class FollowError(val follow: Boolean) : FollowMutation()
    data class SubscribeNotificationsError(val subscribe: Boolean) : FollowMutation()
}

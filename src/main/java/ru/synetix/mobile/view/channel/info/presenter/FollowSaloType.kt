/*
 * Enumerates seven values: four follow or notification state changes and three error kinds.
 */
package ru.synetix.mobile.view.channel.info.presenter

enum class FollowSaloType {
    FOLLOWED, UNFOLLOWED, NOTIFICATIONS_SUBSCRIBED, NOTIFICATIONS_UNSUBSCRIBED, LOGIN_ERROR, NETWORK_ERROR, UNHANDLED_ERROR
}

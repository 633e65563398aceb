/*
 * Three follow states: not followed, followed without notifications, and followed with
 * notifications.
 */
package ru.synetix.mobile.domain.model.channel

enum class FollowState {
    UNFOLLOWED,
    FOLLOWED_NO_NOTIFS,
    FOLLOWED_WITH_NOTIFS
}

package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.user.UserRole

/**
 * Client side callback on user role change
 */
fun interface UserRoleChangeListener {
    /**
     * Receives the affected user's id and the role they now hold.
     */
    fun onUserRoleChanged(userId: Long, newRole: UserRole)
}

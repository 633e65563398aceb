/*
 * Holds a chat participant's identity, avatar and changeable role.
 */
package ru.synetix.mobile.domain.model.chat

import ru.synetix.mobile.domain.model.user.UserRole

data class ChatUser constructor(
    val id: Long,
    val username: String,
    val avatarUrl: String,
    var role: UserRole
)

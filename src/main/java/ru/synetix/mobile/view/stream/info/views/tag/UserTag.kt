/*
 * Holds a user's id, avatar and name for a user tag.
 */
package ru.synetix.mobile.view.stream.info.views.tag

import ru.synetix.mobile.view.common.image.UserAvatar

data class UserTag(
    val userId: Long,
    val avatar: UserAvatar,
    val username: String
)

/*
 * Maps a user to an avatar built from its URL, or supplies the default avatar drawable.
 */
package ru.synetix.mobile.view.user

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.view.common.image.UserAvatar

object UserMapper {

    fun getAvatar(user: User) = UserAvatar(user.avatarUrl)

    val avatarResId: Int
        get() = R.drawable.default_user
}

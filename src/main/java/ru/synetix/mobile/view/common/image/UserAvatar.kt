/*
 * User avatar image that uses the default user drawable while loading and on errors, plus a shared
 * DEFAULT instance.
 */
package ru.synetix.mobile.view.common.image

import ru.synetix.mobile.R

class UserAvatar(avatarUrl: String?) : Image(
    url = avatarUrl,
    placeholderResId = R.drawable.default_user,
    errorResId = R.drawable.default_user
) {

    companion object {

        val DEFAULT = UserAvatar("")
    }
}

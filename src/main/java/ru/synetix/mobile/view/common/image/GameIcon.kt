/*
 * Game icon image that uses the default game icon as its placeholder and error drawable, plus a
 * shared DEFAULT instance.
 */
package ru.synetix.mobile.view.common.image

import ru.synetix.mobile.R

class GameIcon(avatarUrl: String?) : Image(
    url = avatarUrl,
    placeholderResId = R.drawable.default_game_icon,
    errorResId = R.drawable.default_game_icon
) {

    companion object {

        val DEFAULT = GameIcon("")
    }
}

/*
 * Channel avatar image that uses the default channel drawable as its placeholder and on load
 * error.
 */
package ru.synetix.mobile.view.common.image

import ru.synetix.mobile.R

class ChannelAvatar(avatarUrl: String?) : Image(
    url = avatarUrl,
    placeholderResId = R.drawable.default_channel,
    errorResId = R.drawable.default_channel
)

/*
 * Channel background image that falls back to the profile background drawable while loading and on
 * error.
 */
package ru.synetix.mobile.view.common.image

import ru.synetix.mobile.R

class ChannelBackground(backgroundUrl: String?) : Image(
    url = backgroundUrl,
    placeholderResId = R.drawable.background_profile,
    errorResId = R.drawable.background_profile
)

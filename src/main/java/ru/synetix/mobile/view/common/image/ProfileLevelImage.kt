/*
 * Profile level image that falls back to the default level icon while loading and on error.
 */
package ru.synetix.mobile.view.common.image

import ru.synetix.mobile.R

class ProfileLevelImage(imageUrl: String?) : Image(
    url = imageUrl,
    placeholderResId = R.drawable.ic_lvl_default,
    errorResId = R.drawable.ic_lvl_default
)

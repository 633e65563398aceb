/*
 * Sticker image that shows a sticker placeholder while loading but a separate bad-sticker drawable
 * on error.
 */
package ru.synetix.mobile.view.common.image

import ru.synetix.mobile.R

class StickerImage(url: String?) : Image(
    url = url,
    placeholderResId = R.drawable.background_sticker_placeholder,
    errorResId = R.drawable.ic_bad_sticker
)

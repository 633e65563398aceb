/*
 * Sticker pack icon image that uses the same pack icon placeholder drawable for its loading and
 * error states.
 */
package ru.synetix.mobile.view.common.image

import ru.synetix.mobile.R

class StickerPackIconImage(url: String?) : Image(
    url = url,
    placeholderResId = R.drawable.background_stickerpack_icon_placeholder,
    errorResId = R.drawable.background_stickerpack_icon_placeholder
)

/*
 * Lists the sticker size choices, each with a numeric code and a title string resource.
 */
package ru.synetix.mobile.view.chat.editchat

import androidx.annotation.StringRes

import ru.synetix.mobile.R

enum class StickerSize(
    val code: Int,
    @StringRes val titleId: Int,
    @StringRes val description: Int? = null
) {

    DONT_SHOW(0, R.string.common_dont_show, R.string.activity_edit_chat_sticker_dont_show_hint),
    MEDIUM(1, R.string.common_medium),
    BIG(2, R.string.common_big)
}

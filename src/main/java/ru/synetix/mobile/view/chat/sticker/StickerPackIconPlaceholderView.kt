/*
 * Shows the placeholder drawable in a padded image view, standing in for a sticker pack icon that
 * is not loaded yet.
 */
package ru.synetix.mobile.view.chat.sticker

import android.content.Context
import android.widget.ImageView

import ru.synetix.mobile.R

internal class StickerPackIconPlaceholderView : ImageView {

    constructor(context: Context) : super(context)

    /**
     * This sits above the init block because property initializers and init blocks run in source
     * order; if it were placed below, init would pad with 0.
     */
    private val padding = resources
        .getDimensionPixelOffset(R.dimen.view_sticker_panel_sticker_pack_icon_padding)

    init {
        setPadding(padding, padding, padding, padding)
        setImageResource(R.drawable.background_stickerpack_icon_placeholder)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(heightMeasureSpec, heightMeasureSpec)
    }
}

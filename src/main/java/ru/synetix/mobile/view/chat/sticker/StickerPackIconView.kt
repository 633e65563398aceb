/*
 * Shows one sticker pack's icon. bind loads the pack's icon through loadStickerPackIcon, and
 * clickListener routes taps to the supplied callback. Padding from a dimension resource is set
 * again on every measure pass.
 */
package ru.synetix.mobile.view.chat.sticker

import android.content.Context
import android.widget.ImageView

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.util.extension.view.loadStickerPackIcon

internal class StickerPackIconView : ImageView {

    constructor(context: Context) : super(context)

    val padding = resources
        .getDimensionPixelOffset(R.dimen.view_sticker_panel_sticker_pack_icon_padding)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(heightMeasureSpec, heightMeasureSpec)
        setPadding(padding, padding, padding, padding)
    }

    fun bind(item: StickerPack) {
        loadStickerPackIcon(item.icon)
    }

    fun clickListener(listener: ClickListener?) {
        setOnClickListener {
            // A null listener still installs a click handler, which then does nothing when tapped.
            listener?.listener?.invoke()
        }
    }

    /**
     * As a data class, two instances are equal only when both the pack id and the lambda instance
     * match.
     */
    data class ClickListener(
        val stickerPackId: Long,
        val listener: () -> Unit
    )
}

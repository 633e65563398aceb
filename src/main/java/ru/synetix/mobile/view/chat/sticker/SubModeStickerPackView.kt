/*
 * A RelativeLayout that only inflates its fixed sticker-pack layout into itself; the JvmOverloads
 * constructor lets it be created from XML or from code.
 */
package ru.synetix.mobile.view.chat.sticker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import ru.synetix.mobile.R

class SubModeStickerPackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): RelativeLayout(context, attrs, defStyle) {

    init {
        View.inflate(context, R.layout.view_submode_stickerpack_view, this)
    }
}

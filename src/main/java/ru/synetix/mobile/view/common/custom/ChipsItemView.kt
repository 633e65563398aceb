/*
 * Chip made of an inflated icon and header. selected switches three things together between a
 * selected look and an unselected one: the icon tint, the header text style and the background
 * drawable. text sets the header. chipListener sends clicks on the whole chip to a callback.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.setStyle

class ChipsItemView(context: Context) : ConstraintLayout(context) {
    init {
        inflate(context, R.layout.view_stream_chips_item, this)

    }

    fun selected(isSelected: Boolean){
        if(isSelected) {
            val color = ContextCompat.getColor(context, R.color.white)
            // MULTIPLY scales the icon's colors by the tint. White leaves them as they are, while
            // gray darkens them.
            findViewById<ImageView>(R.id.stream_chip_image)?.setColorFilter(
                PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.MULTIPLY
                )
            )
            findViewById<TextView>(R.id.stream_chip_header)?.apply {
                setStyle(R.style.TextRoboto_Body_White_Bold)
            }
            background = context.getDrawable(R.drawable.background_chips_selected)
        }
        else{
            val color = ContextCompat.getColor(context, R.color.gray)
            findViewById<ImageView>(R.id.stream_chip_image)?.setColorFilter(
                PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.MULTIPLY
                )
            )
            findViewById<TextView>(R.id.stream_chip_header)?.apply {
                setStyle(R.style.TextRoboto_Body_Gray)
            }
            background = context.getDrawable(R.drawable.background_chips_not_selected)
        }
    }

    fun text(text: String){
        // There is no null check here, unlike in selected, so the header must exist in the
        // inflated layout.
        findViewById<TextView>(R.id.stream_chip_header).apply {
            this.text = text
        }
    }

    fun chipListener(listener: (() -> Unit)?){
        // Replaces any earlier listener. A null listener still leaves the chip clickable, but the
        // click does nothing.
        setOnClickListener {
            listener?.invoke()
        }
    }
}

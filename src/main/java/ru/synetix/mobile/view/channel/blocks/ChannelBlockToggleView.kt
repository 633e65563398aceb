/*
 * A LinearLayout used as the more/less toggle. Clicks go to a supplied lambda, and expand switches
 * the label and rotates the arrow. It inflates nothing itself, so the text and arrow ids must
 * already be among its children.
 */
package ru.synetix.mobile.view.channel.blocks

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.synetix.mobile.R

class ChannelBlockToggleView : LinearLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Passing null still installs a click listener, one that does nothing when clicked.
     */
    fun toggleBtnClickListener(listener: (() -> Unit)?) {
        setOnClickListener {
            listener?.invoke()
        }
    }

    private fun updateToggleBtn(expanded: Boolean) {
        // Collapsed shows the more label with the arrow at 90 degrees, and expanded shows less at
        // 270, turning the arrow by half a circle.
        if(!expanded) {
            findViewById<TextView>(R.id.channel_block_toggle_text).setText(R.string.fragment_channel_more_info)
            findViewById<ImageView>(R.id.channel_block_toggle_arrow).rotation = 90f
        }
        else {
            findViewById<TextView>(R.id.channel_block_toggle_text).setText(R.string.fragment_channel_less_info)
            findViewById<ImageView>(R.id.channel_block_toggle_arrow).rotation = 270f
        }
    }

    fun expand(expand: Boolean) {
        updateToggleBtn(expand)
    }

}

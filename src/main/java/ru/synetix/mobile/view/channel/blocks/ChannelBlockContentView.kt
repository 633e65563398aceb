/*
 * A ConstraintLayout that clips its own measured height while collapsed, but only when it is the
 * first block. It records in fullyShown whether its content fit. Changing edgePosition or expanded
 * marks the view for a new layout, so fullyShown is only current after the next measure pass.
 */
package ru.synetix.mobile.view.channel.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.oneOf

class ChannelBlockContentView : ConstraintLayout {

    /**
     * The clip height is this maximum minus the toggle button height, leaving room for the button
     * below.
     */
    private val maxNotExpandedBlockHeight =
        resources.getDimensionPixelSize(R.dimen.not_expanded_channel_block_max_height)
    private val toggleBtnHeight =
        resources.getDimensionPixelSize(R.dimen.channel_block_toggle_btn_height)

    var edgePosition: ChannelBlockView.EdgePosition? = null
        set(value) {
            // Only a real change forces a layout, so assigning the same value again does not
            // trigger another measure.
            if (field != value) {
                field = value
                forceLayout()
            }
        }

    var expanded: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                forceLayout()
            }
        }

    var fullyShown: Boolean = false
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This is reset on every pass so that a clip from an earlier pass does not stick after
        // expanding or repositioning.
        fullyShown = true
        // Collapsed leading blocks are clipped so that the toggle button still fits
        if (!expanded && edgePosition.oneOf(ChannelBlockView.EdgePosition.FIRST, ChannelBlockView.EdgePosition.BOTH)) {
            val limit = maxNotExpandedBlockHeight - toggleBtnHeight
            // With a 300px maximum and a 48px button the limit is 252px: a 400px measurement
            // becomes 252px with fullyShown false, while a 200px one is left as it is.
            if (limit < measuredHeight) {
                setMeasuredDimension(measuredWidth, limit)
                fullyShown = false
            }
        }
    }

}

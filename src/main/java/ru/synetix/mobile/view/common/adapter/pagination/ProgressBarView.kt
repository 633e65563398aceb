/*
 * Loading indicator used as a list footer, with a fixed height from a dimension resource and equal
 * padding on every side.
 */
package ru.synetix.mobile.view.common.adapter.pagination

import android.content.Context
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class ProgressBarView(context: Context?) : ProgressBar(context), Bindable<ProgressBarView.Item> {
    
    private val size = resources.getDimensionPixelSize(R.dimen.view_chat_progress_bar_size)
    
    private val padding = resources.getDimensionPixelOffset(R.dimen.padding_16)

    init {
        // Uses RecyclerView layout params so the view can be added as a list item directly.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)

        setPadding(padding, padding, padding, padding)
    }

    /**
     * A null resource id clears the background; any other id sets a solid colour from that
     * resource.
     */
    fun backgroundRes(@ColorRes colorRes: Int?) {
        if (colorRes == null)
            background = null
        else
            setBackgroundColor(context.getColorByRes(colorRes))
    }

    override fun bind(item: Item) {/* static view */}

    class Item
}

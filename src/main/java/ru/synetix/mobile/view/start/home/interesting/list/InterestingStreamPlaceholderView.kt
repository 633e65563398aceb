/*
 * Placeholder card with the same block width as the interesting-stream card; it inflates a static
 * layout and carries no data.
 */
package ru.synetix.mobile.view.start.home.interesting.list

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class InterestingStreamPlaceholderView : ConstraintLayout, Bindable<InterestingStreamPlaceholderView.Item> {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.item_interesting_stream_placeholder, this)
        layoutParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.block_item_width),
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Nothing is bound because the layout has no per-item content.
     */
    override fun bind(item: Item) {
    }

    /**
     * Data-less singleton that serves only as the bound type.
     */
    object Item
}

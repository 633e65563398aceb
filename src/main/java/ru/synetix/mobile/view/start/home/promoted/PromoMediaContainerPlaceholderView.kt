/*
 * Draws a fixed-width placeholder card for the promoted list, shown until real promo streams
 * arrive. Each of the three constructors inflates the same layout and sets layout params that are
 * block_item_width wide and wrap content in height.
 */
package ru.synetix.mobile.view.start.home.promoted

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class PromoMediaContainerPlaceholderView : ConstraintLayout, Bindable<PromoMediaContainerPlaceholderView.Item> {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_promo_stream_placeholder, this)
        layoutParams = ConstraintLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.block_item_width), ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_promo_stream_placeholder, this)
        layoutParams = ConstraintLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.block_item_width), ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_promo_stream_placeholder, this)
        layoutParams = ConstraintLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.block_item_width), ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Forces an exact width of block_item_width when that resolves above 0 pixels; at 0 the
        // parent's width spec is used unchanged. Height always follows the parent's spec.
        val widthSpec = resources.getDimensionPixelSize(R.dimen.block_item_width)
            .let { if (it > 0) View.MeasureSpec.makeMeasureSpec(it, View.MeasureSpec.EXACTLY) else widthMeasureSpec }
        super.onMeasure(widthSpec, heightMeasureSpec)
    }

    /**
     * Item is a data-less marker, so there is nothing to bind.
     */
    override fun bind(item: Item) {}

    object Item
}

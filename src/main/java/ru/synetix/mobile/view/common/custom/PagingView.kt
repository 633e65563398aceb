package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

/**
 * Last row of a paged search list: a progress circle while the next page loads, or a "show more"
 * caption when more results can be asked for. The row itself takes the click (its binder sets the
 * listener), so the caption is not clickable on its own.
 */
class PagingView : FrameLayout, Bindable<PagingView.Item> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(context, R.layout.view_paging, this)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.view_paging_height)
        )
    }

    override fun bind(item: Item) {
        findViewById<ProgressBar>(R.id.view_paging_progress).show(item == Item.PROGRESS)
        findViewById<TextView>(R.id.view_paging_next).show(item == Item.NEXT_BTN)
        isClickable = item == Item.NEXT_BTN
    }

    enum class Item {
        PROGRESS,
        NEXT_BTN
    }
}

package ru.synetix.mobile.view.common.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose user scrolling can be switched off, e.g. while placeholders or an
 * error fill the list. Programmatic scrollToPosition still works.
 */
open class LockableLinearLayoutManager : LinearLayoutManager {

    var isScrollEnabled = true

    constructor(context: Context?) : super(context)
    constructor(context: Context?, @RecyclerView.Orientation orientation: Int, reverseLayout: Boolean) :
        super(context, orientation, reverseLayout)

    override fun canScrollVertically(): Boolean =
        isScrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean =
        isScrollEnabled && super.canScrollHorizontally()
}

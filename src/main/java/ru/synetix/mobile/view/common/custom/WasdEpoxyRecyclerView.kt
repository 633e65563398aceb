package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

/**
 * The project's EpoxyRecyclerView. Screens give it a controller with setController and drop it
 * with clear(); it keeps the adapter while detached, so a list hidden behind another tab or
 * screen shows its items again when it comes back.
 */
open class WasdEpoxyRecyclerView : EpoxyRecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setRemoveAdapterWhenDetachedFromWindow(false)
    }
}

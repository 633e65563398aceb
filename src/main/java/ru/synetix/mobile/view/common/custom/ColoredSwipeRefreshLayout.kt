/*
 * Both constructors give the progress spinner the same four colors, which it cycles through while
 * refreshing.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.synetix.mobile.R

/**
 * SwipeRefreshLayout that automatically applies the app's refresh colors to its progress view.
 */
class ColoredSwipeRefreshLayout : SwipeRefreshLayout {
    constructor(context: Context) : super(context) {
        // The same list is repeated in the other constructor, so any change to the colors must be
        // made in both places.
        setColorSchemeResources(
            R.color.refresh_blue,
            R.color.refresh_red,
            R.color.refresh_yellow,
            R.color.refresh_purple,
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setColorSchemeResources(
            R.color.refresh_blue,
            R.color.refresh_red,
            R.color.refresh_yellow,
            R.color.refresh_purple,
        )
    }
}

/*
 * Shows a row of checkbox dots, such as a page indicator. setDotsCount grows or shrinks the row to
 * the requested count. selectDot checks exactly the dot at one position.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import ru.synetix.mobile.R

class ListDotsView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setDotsCount(dotsCount: Int) {
        if (childCount < dotsCount) {
            // The range end is evaluated once, so inflating inside the loop does not change the
            // iteration count.
            for (i in 0 until dotsCount - childCount) {
                View.inflate(context, R.layout.view_list_dot, this)
            }
        } else if (childCount > dotsCount) {
            for (i in 0 until childCount - dotsCount) {
                // Always removes the last child. For example, 5 children with dotsCount 2 removes
                // three from the end.
                removeViewAt(childCount - 1)
            }
        }
    }

    fun selectDot(pos: Int) {
        // Each child is cast to CheckBox, so view_list_dot's root must be one; a pos outside the
        // range unchecks every dot.
        for (i in 0 until childCount){
            (getChildAt(i) as CheckBox).isChecked = pos == i
        }
    }
}

/*
 * Frame layout that shows only the children whose id matches the one selected, either directly or
 * taken from a given view, and hides all others. selected returns the first visible child, or null
 * if none is visible.
 */
package ru.synetix.mobile.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes

import ru.synetix.mobile.util.extension.view.children
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.isVisible
import ru.synetix.mobile.util.extension.view.show

class OneOf : FrameLayout {

    constructor(context: Context) : super(context) {
        children.forEach { it.hide() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        children.forEach { it.hide() }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        children.forEach { it.hide() }
    }

    fun selectById(@IdRes id: Int) {
        applyLookup { it.id == id }
    }

    fun selectView(target: View?) {
        // A null target matches no child, so every child is hidden.
        applyLookup { it.id == target?.id }
    }

    fun selected() = children.firstOrNull { it.isVisible() }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only GONE is pushed down to the children; making the layout visible again leaves their
        // states unchanged.
        if (visibility == View.GONE) {
            children.forEach { it.visibility = visibility }
        }
    }

    private fun applyLookup(lookup: (View) -> Boolean) {
        children.forEach { it.show(lookup(it)) }
    }
}

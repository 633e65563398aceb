/*
 * Wraps NestedScrollView's scroll change callback in a lambda that takes no arguments and ignores
 * the offsets; setting it replaces any listener set earlier.
 */
package ru.synetix.mobile.util.extension.view

import androidx.core.widget.NestedScrollView

fun NestedScrollView.setSimpleOnScrollChangeListener(onScroll: () -> Unit) {
    this.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            onScroll.invoke()
        }
    })
}

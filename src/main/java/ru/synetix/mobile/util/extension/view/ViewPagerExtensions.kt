/*
 * Adapts ViewPager page events to two lambdas, so callers can react to page selection and
 * scrolling without writing a listener class.
 */
package ru.synetix.mobile.util.extension.view

import androidx.viewpager.widget.ViewPager

fun ViewPager.addOnPageChangeListener(onPageSelected: (Int) -> Unit, onPageScrolled: (Int, Float) -> Unit) = addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) = onPageSelected(position)

    // The pixel offset is dropped; position is the leftmost visible page and positionOffset its
    // fraction in [0, 1).
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = onPageScrolled(position, positionOffset)
})

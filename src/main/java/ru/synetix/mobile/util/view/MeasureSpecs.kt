package ru.synetix.mobile.util.view

import android.view.View

/**
 * Helpful if initial params are invalid or not ready to use.
 */
fun exactlyMeasureSpec(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

/**
 * Helpful if child view is allowed to be bigger than parent.
 */
fun unspecifiedMeasureSpec() = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

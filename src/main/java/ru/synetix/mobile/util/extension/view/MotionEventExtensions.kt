/*
 * Tests whether a touch point lies inside a rectangle, edges included, after truncating each
 * coordinate toward zero, so x = 10.7 counts as 10 and still fits a rect whose right edge is 10.
 */
package ru.synetix.mobile.util.extension.view

import android.graphics.Rect
import android.view.MotionEvent

fun MotionEvent.inRect(rect: Rect): Boolean =
    rect.left <= x.toInt()
            && rect.right >= x.toInt()
            && rect.top <= y.toInt()
            && rect.bottom >= y.toInt()

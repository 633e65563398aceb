/*
 * Gives a RectF's center coordinates and lets callers replace only the edges they pass, keeping
 * the rest.
 */
package ru.synetix.mobile.util.extension

import android.graphics.RectF

val RectF.middleX: Float
    get() = left + width() / 2f

val RectF.middleY: Float
    get() = top + height() / 2f

fun RectF.setOptionally(
    left: Float? = null,
    top: Float? = null,
    right: Float? = null,
    bottom: Float? = null
) {
    set(
        left ?: this.left,
        top ?: this.top,
        right ?: this.right,
        bottom ?: this.bottom
    )
}

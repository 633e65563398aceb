/*
 * Sets the padding sides passed by name and keeps the current values for the others.
 */
package ru.synetix.mobile.util.view

import android.view.View

fun View.setPaddingOptionally(
    left: Int = paddingLeft,
    right: Int = paddingRight,
    top: Int = paddingTop,
    bottom: Int = paddingBottom
) = setPadding(left, top, right, bottom)

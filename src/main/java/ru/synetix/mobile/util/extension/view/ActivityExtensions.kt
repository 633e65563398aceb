/*
 * Reads the full physical display size, including system bar areas, through getRealSize. It
 * forwards showing or hiding the system UI to the activity's window, and does nothing when there
 * is no window.
 */
package ru.synetix.mobile.util.extension.view

import android.app.Activity
import android.graphics.Point

fun Activity.getWindowHeight(): Int {
    val size = Point()
    windowManager.defaultDisplay.getRealSize(size)
    return size.y
}

fun Activity.getWindowWidth(): Int {
    val size = Point()
    windowManager.defaultDisplay.getRealSize(size)
    return size.x
}

fun Activity.showSystemUi() {
    window?.showSystemUi()
}

fun Activity.hideSystemUi() {
    window?.hideSystemUi()
}

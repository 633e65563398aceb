/*
 * Tests whether an overlay window can be shown by adding a zero-size, transparent, non-focusable
 * and non-touchable view to the given WindowManager and removing it right away. It returns true
 * only if both calls succeed, and false if the manager is null or either call throws; a thrown
 * exception is logged first.
 */
package ru.synetix.mobile

import android.graphics.PixelFormat
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import ru.synetix.mobile.util.extension.log

fun isOverlayPossibleWrongPhone(windowManager: WindowManager?) : Boolean {
    return windowManager?.run {
        try {
            val params = makeParams()
            val view = createViewWithParams(params)
            addView(view, params)
            removeView(view)
            true
        } catch (e: Exception) {
            e.log()
            false
        }
    } ?: false
}

private fun createViewWithParams(params: LayoutParams): View {
    val view = View(App.context)
    view.layoutParams = params

    return view
}

private fun makeParams(): LayoutParams {
    // From Android O onward, TYPE_APPLICATION_OVERLAY replaces the deprecated TYPE_SYSTEM_ALERT
    // for overlay windows.
    val mType = if (SDK_INT >= O) {
        LayoutParams.TYPE_APPLICATION_OVERLAY
    } else {
        @Suppress("DEPRECATION")
        LayoutParams.TYPE_SYSTEM_ALERT
    }

    val mLayoutFlag = LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCHABLE

    // A 0×0 size with the not-focusable and not-touchable flags keeps the probe window invisible
    // and away from user input while it exists.
    return LayoutParams(0, 0, mType, mLayoutFlag, PixelFormat.TRANSPARENT)
}

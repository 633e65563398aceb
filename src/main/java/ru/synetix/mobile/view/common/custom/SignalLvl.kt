/*
 * Shows network signal as a round indicator tinted by getNetworkSignalType each time updateLvl()
 * is called; nothing here refreshes it automatically.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.view.broadcast_camera.SignalType
import ru.synetix.mobile.view.broadcast_camera.getNetworkSignalType

class SignalLvl : View {
    constructor(context: Context) : super(context) {
        // Each constructor starts from the same red round drawable, untinted until the first
        // updateLvl().
        background = context.getDrawable(R.drawable.round_red)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        background = context.getDrawable(R.drawable.round_red)

    }


    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        background = context.getDrawable(R.drawable.round_red)
    }

    fun updateLvl() {
        // NO_INFO and NORMAL both map to white, GOOD to green and BED to red.
        val color = when (getNetworkSignalType(context)) {
            SignalType.NO_INFO,
            SignalType.NORMAL -> context.getColorByRes(R.color.white)
            SignalType.GOOD -> context.getColorByRes(R.color.green)
            SignalType.BED -> context.getColorByRes(R.color.red)
        }


        // SRC mode draws the chosen color in place of the drawable's own color.
        background?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC)
        background = background
    }
}

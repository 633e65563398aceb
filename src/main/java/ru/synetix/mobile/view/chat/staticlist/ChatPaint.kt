/*
 * Builds the white, anti-aliased text paint used for chat text.
 */
package ru.synetix.mobile.view.chat.staticlist

import android.content.Context
import android.text.TextPaint

import androidx.core.content.ContextCompat

import ru.synetix.mobile.R

fun ChatPaint(context: Context): TextPaint {
    return TextPaint().apply {
        color = ContextCompat.getColor(context, R.color.white)
        // The 16 is scaled by screen density, so a density of 2.0 gives a 32-pixel text size.
        textSize = 16 * context.resources.displayMetrics.density
        isAntiAlias = true
    }
}

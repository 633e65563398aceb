/*
 * Builds a wrap-content label in code, with text, a tinted rounded background and a start icon,
 * styled through a theme wrapper.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.view.ContextThemeWrapper

import ru.synetix.mobile.R

class TextViewWithDrawable(context: Context, textValue: String, bgColor: Int, @DrawableRes drawableRes: Int) : TextView(
    ContextThemeWrapper(context, R.style.TextRoboto_Body_Small_White)
) {

    /**
     * One value serves as both the left and right padding and the gap between the icon and the
     * text.
     */
    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_4)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        text = textValue
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        setBackgroundResource(R.drawable.chat_exclusive_name_bg)
        // The tint recolors the shared background drawable with bgColor.
        backgroundTintList = ColorStateList.valueOf(bgColor)
        // Only the left slot gets a drawable, drawn at its intrinsic size.
        setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
        compoundDrawablePadding = horizontalPadding
    }
}

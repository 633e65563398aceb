/*
 * Adds blank vertical space to a list, with its height and fill colour taken from the bound Item.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

class OffsetView(context: Context) : View(context), Bindable<OffsetView.Item> {

    override fun bind(item: Item) {
        // The Item holds a dimension resource id, which is turned into pixels here on each bind.
        val height = resources.getDimensionPixelOffset(item.heightRes)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

        // A raw colour wins over a colour resource, and a missing colour leaves the view
        // transparent. For example, Item(h, color = RED, colorRes = x) paints RED.
        val backgroundColor = item.color ?: item.colorRes?.let { colorRes -> ContextCompat.getColor(context, colorRes) } ?: Color.TRANSPARENT

        setBackgroundColor(backgroundColor)
    }

    class Item(
        @DimenRes
        val heightRes: Int,
        @ColorInt
        val color: Int? = null,
        @ColorRes
        val colorRes: Int? = null
    )
}

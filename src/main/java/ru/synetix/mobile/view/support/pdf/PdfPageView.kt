/*
 * Displays one rendered PDF page as an image row of the page list.
 */
package ru.synetix.mobile.view.support.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

/**
 * Lint is silenced because this view is only built in code from a Context.
 */
@SuppressLint("ViewConstructor")
class PdfPageView(context: Context) : ImageView(context), Bindable<Bitmap> {

    init {
        // MATCH_PARENT in both directions asks for the full width and height of the list.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun bind(item: Bitmap) {
        setImageBitmap(item)
    }
}

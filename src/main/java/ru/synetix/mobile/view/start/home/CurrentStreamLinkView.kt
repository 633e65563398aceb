/*
 * Builds a full-width row by inflating a fixed layout on a dark background colour, for lists that
 * bind views through Bindable. Its item is a singleton object carrying no data, so bind has
 * nothing to apply.
 */
package ru.synetix.mobile.view.start.home

import android.content.Context
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class CurrentStreamLinkView(context: Context) : ConstraintLayout(context), Bindable<CurrentStreamLinkView.Item> {

    init {
        inflate(context, R.layout.view_current_stream_link, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(context.getColorByRes(R.color.colorBackground_dark))
    }

    override fun bind(item: Item) {
    }

    object Item
}

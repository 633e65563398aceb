/*
 * Full-width placeholder row for a section header, optionally drawn on a dark substrate. bind and
 * withSubstrate both apply the same flag rule to the inflated content block, so the constructor's
 * inflation must come first.
 */
package ru.synetix.mobile.view.common.component.sectiontitle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class SectionHeaderPlaceholderView
: FrameLayout, Bindable<SectionHeaderPlaceholderView.Item> {

    // Resolved to pixels once and used as the content's top margin while the substrate is on.
    private val substrateOffset = resources.getDimensionPixelOffset(R.dimen.padding_16)

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_section_title_placeholder, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(item: Item) = with(item) {
        val content = findViewById<LinearLayout>(R.id.view_section_title_placeholder_content)
        val layoutParams = (content.layoutParams as MarginLayoutParams)
        // With the substrate on, the top margin is the padding_16 offset; otherwise it is 0.
        layoutParams.topMargin = if (withSubstrate) substrateOffset else 0
        // Reassigning the mutated params makes the view request a new layout.
        content.layoutParams = layoutParams
        if (withSubstrate)
            content.setBackgroundColor(ContextCompat.getColor(content.context, R.color.gray_dark))
        else content.background = null
    }

    fun withSubstrate(value: Boolean) {
        val content = findViewById<LinearLayout>(R.id.view_section_title_placeholder_content)
        val layoutParams = (content.layoutParams as MarginLayoutParams)
        layoutParams.topMargin = if (value) substrateOffset else 0
        content.layoutParams = layoutParams
        if (value)
            content.setBackgroundColor(ContextCompat.getColor(content.context, R.color.gray_dark))
        else content.background = null
    }

    // The substrate is shown unless the caller passes false.
    class Item(val withSubstrate: Boolean = true)
}

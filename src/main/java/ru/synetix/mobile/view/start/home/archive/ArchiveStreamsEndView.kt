/*
 * Renders the footer shown once archive paging runs out: a full-width, centred text view with
 * fixed end-of-list text and padding_40 on every side. Its style comes from wrapping the context
 * in a text theme before the TextView superclass reads it. Item carries no data, so bind has
 * nothing to do.
 */
package ru.synetix.mobile.view.start.home.archive

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class ArchiveStreamsEndView : TextView, Bindable<ArchiveStreamsEndView.Item> {

    constructor(context: Context) : super(getWrapper(context)) { init() }
    constructor(context: Context, attrs: AttributeSet?) : super(getWrapper(context), attrs) { init() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(getWrapper(context), attrs, defStyleAttr) { init() }

    /**
     * Each of the three constructors calls this after super, so every construction path gets the
     * same layout params, text and padding.
     */
    private fun init() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        setText(R.string.fragment_archive_streams_end)
        val padding = resources.getDimensionPixelOffset(R.dimen.padding_40)
        setPadding(padding, padding, padding, padding)
    }

    override fun bind(item: Item) {

    }

    companion object {
        /**
         * The wrapper has to be built inside the super call so the theme is in place when TextView
         * resolves its attributes.
         */
        private fun getWrapper(wrapper: Context): Context {
            return ContextThemeWrapper(wrapper, R.style.TextRoboto_Body_Small_LightGray)
        }
    }

    class Item

}

/*
 * A footer for a stream list that shows an end-of-list message and a button whose clicks go to a
 * callback. Each constructor inflates the same layout into this vertical LinearLayout. bind then
 * sets the text, makes the button visible and wires its clicks to the item's callback.
 */
package ru.synetix.mobile.view.common.component.streamlist

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class StreamListEndView : LinearLayout, Bindable<StreamListEndView.Item> {

    /**
     * The callback is nullable; when it is null, tapping the button does nothing.
     */
    class Item(val btnClickListener: (() -> Unit)?)

    /**
     * This constructor is for creation in code, and the other two are for inflation from XML. All
     * three repeat the same setup, so any change must be made in each.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_stream_list_end, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_stream_list_end, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_stream_list_end, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    override fun bind(item: Item) {
        findViewById<TextView>(R.id.stream_list_end_text).setText(R.string.view_stream_live_list_end_text)
        findViewById<TextView>(R.id.stream_list_end_show_archive).show()
        // Each bind replaces the previous listener, so a recycled view calls only the latest
        // item's callback.
        findViewById<TextView>(R.id.stream_list_end_show_archive).setOnClickListener {
            item.btnClickListener?.invoke()
        }
    }
}

/*
 * A text tag built in code with a themed context, with centered text, horizontal padding and a
 * height fixed in onMeasure. text and clickListener are its only setters.
 */
package ru.synetix.mobile.view.stream.info.views.tag

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.view.setPaddingOptionally
import ru.synetix.mobile.view.common.custom.HashingListener

class InfoTagView(context: Context) :
    AppCompatTextView(ContextThemeWrapper(context, R.style.TextRoboto_Body_Small_White)) {

    private val heightMeasureSpec: Int

    init {
        setBackgroundResource(R.drawable.view_info_stream_tag)

        // This EXACTLY spec is built once and reused on every onMeasure call, while the width
        // still follows whatever spec the parent passes.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            resources.getDimensionPixelSize(R.dimen.padding_32),
            View.MeasureSpec.EXACTLY)

        gravity = Gravity.CENTER

        val libPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
        setPaddingOptionally(libPadding, libPadding)
    }

    // The height is always fixed, whatever the parent asks for.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, this.heightMeasureSpec)
    }

    fun text(text: String) {
        setText(text)
    }

    /**
     * The lambda reads the listener at tap time through safe calls, so a null listener or a null
     * callback makes the tap do nothing.
     */
    fun clickListener(listener: HashingListener<Long>?) {
        setOnClickListener {
            listener?.listener?.invoke()
        }
    }
}

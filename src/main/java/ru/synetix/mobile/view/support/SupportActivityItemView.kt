/*
 * Provides a clickable support-menu row that inflates its own layout and sets its title, hint and
 * arrow from XML attributes. Every constructor repeats the same inflate, layout-params, background
 * and padding setup, and the two attribute-taking constructors then read styled attributes, where
 * the arrow flag also decides isEnabled. The overridden click listener checks isEnabled at click
 * time, so a row with its arrow hidden ignores taps.
 */
package ru.synetix.mobile.view.support

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show

class SupportActivityItemView : ConstraintLayout {

    /**
     * Property initializers run before secondary constructor bodies, so this value is ready when
     * setPadding is called.
     */
    private val padding = resources.getDimensionPixelOffset(R.dimen.padding_16)

    var title: String? = null
        set(value) {
            field = value
            // Null or empty titles hide the text view instead of leaving blank space, while the
            // backing field still stores the raw value.
            if (!value.isNullOrEmpty()) {
                findViewById<TextView>(R.id.view_support_activity_item_text).show()
                findViewById<TextView>(R.id.view_support_activity_item_text).text = value
            } else findViewById<TextView>(R.id.view_support_activity_item_text).hide()
        }

    /**
     * Holds the hint text read from attributes; assigning it later does not update the hint view.
     */
    var description: String? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_support_activity_item, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.bg_ripple_gray_dark)
        setPadding(padding, padding, padding, padding)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_support_activity_item, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.bg_ripple_gray_dark)
        setPadding(padding, padding, padding, padding)
        attrs?.let { initAttrs(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_support_activity_item, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.bg_ripple_gray_dark)
        setPadding(padding, padding, padding, padding)
        attrs?.let { initAttrs(it) }
    }

    /**
     * Non-null listeners are wrapped so clicks are dropped while the row is disabled; a null
     * listener is passed straight through to clear it.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        listener?.let { view ->
            super.setOnClickListener {
                if (isEnabled) view.onClick(it)
            }
        } ?: run {
            super.setOnClickListener(listener)
        }
    }

    private fun initAttrs(attributeSet: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.SupportActivityItemView, 0, 0)

        // Styleable indices: 0 - hint, 1 - arrow/enabled flag, 2 - title
        title = typedArray.getString(2)
        val hintText = typedArray.getString(0)
        findViewById<TextView>(R.id.view_support_activity_item_hint_text).visibility =
            if (hintText.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.view_support_activity_item_hint_text).text = hintText
        description = hintText
        val showArrow = typedArray.getBoolean(1, true)
        findViewById<ImageView>(R.id.view_support_activity_item_arrow).visibility = if (!showArrow) View.GONE else View.VISIBLE
        // Rows without an arrow become disabled, which the click wrapper checks to ignore taps;
        // the default of true keeps rows clickable.
        isEnabled = showArrow

        // Recycled only after every read, since the typed array must not be used once recycled.
        typedArray.recycle()
    }
}

package ru.synetix.mobile.view.stream.info.views.tag

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import ru.synetix.mobile.R

/**
 * Base for bordered tags. Each constructor inflates the shared layout into this view and applies
 * the same fixed height, orientation and border.
 */
abstract class TagBorderView : LinearLayout {

    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    constructor(context: Context) : super(context) {
        // The layout is attached to this view as its child content, so subclasses add to it rather
        // than replace it.
        inflate(context, R.layout.item_stream_info_tag_border, this)
        val tagHeight = resources.getDimensionPixelSize(R.dimen.fragment_stream_info_tag_height)
        // The width wraps the content and the height is a fixed dimension. A parent that assigns
        // its own params replaces this.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, tagHeight)

        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL

        setBackgroundResource(R.drawable.background_stream_tag_border)
    }

    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.item_stream_info_tag_border, this)
        val tagHeight = resources.getDimensionPixelSize(R.dimen.fragment_stream_info_tag_height)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, tagHeight)

        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL

        setBackgroundResource(R.drawable.background_stream_tag_border)
    }

    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for
     * the view. Can be 0 to not look for defaults.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.item_stream_info_tag_border, this)

        val tagHeight = resources.getDimensionPixelSize(R.dimen.fragment_stream_info_tag_height)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, tagHeight)

        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL

        setBackgroundResource(R.drawable.background_stream_tag_border)
    }

    /**
     * It is final because the constructors call it. A subclass override would run before the
     * subclass is initialized.
     */
    final override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
    }
}

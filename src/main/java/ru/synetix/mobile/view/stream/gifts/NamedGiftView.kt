/*
 * Custom FrameLayout that inflates view_named_gift into itself and asks to wrap its content. All
 * three constructors repeat the same inflation and sizing, so the view is set up identically
 * whether it is built in code or inflated from XML, with or without a style attribute.
 */
package ru.synetix.mobile.view.stream.gifts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.synetix.mobile.R

class NamedGiftView : FrameLayout {

    constructor(context: Context) : super(context) {
        // Passing this as the root attaches the inflated children directly under this layout.
        inflate(getContext(), R.layout.view_named_gift, this)
        // A parent that adds this view with its own layout params replaces these.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.view_named_gift, this)
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.view_named_gift, this)
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }
}

/*
 * A single-line, centered caption tag. Its width follows the parent's spec and its text, while its
 * height is always fixed at the padding_24 dimension.
 */
package ru.synetix.mobile.view.start.home.tag

import android.content.Context
import android.view.Gravity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.view.setPaddingOptionally

class StreamListTagView : AppCompatTextView {
    /**
     * Property initializers run before the constructor body, so this value is ready when
     * setPaddingOptionally uses it.
     */
    val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_12)

    /**
     * Wrapping the context with the caption style makes it the theme the superclass reads its
     * attributes from.
     */
    constructor(context: Context) : super(
        ContextThemeWrapper(
            context,
            R.style.TextRoboto_Caption_White
        )
    ) {
        this.maxLines = 1
        this.gravity = Gravity.CENTER

        this.setPaddingOptionally(horizontalPadding, horizontalPadding)
    }

    val heightMeasureSpec =
        MeasureSpec.makeMeasureSpec(
            resources.getDimensionPixelSize(R.dimen.padding_24),
            MeasureSpec.EXACTLY
        )

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // Height is always fixed, whatever the parent asks for
        super.onMeasure(widthMeasureSpec, this.heightMeasureSpec)
    }
}

/*
 * Builds a full-width, wrap-height dialog row from a string or a string resource. It is styled
 * through defStyleRes with no XML attributes, padded and given a ripple background. The two
 * constructors differ only in which setText overload they call.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.setRippleBackground

open class DialogListItemView : TextView {

    /**
     * Property initializers run after the super call and before a secondary constructor's body, so
     * these values are ready when setPadding uses them.
     */
    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.dialog_manage_chat_item_vertical_padding)

    /**
     * The four-argument TextView constructor passes the style as defStyleRes, with null attrs and
     * defStyleAttr 0.
     */
    constructor(context: Context, text: String) : super(context, null, 0, R.style.TextRoboto_Body_Small_White) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setRippleBackground(false)
        setText(text)
    }

    constructor(context: Context, textResId: Int) : super(context, null, 0, R.style.TextRoboto_Body_Small_White) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setRippleBackground(false)
        setText(textResId)
    }

}

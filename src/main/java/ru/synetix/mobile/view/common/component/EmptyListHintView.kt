/*
 * A hint view for an empty list, made of a text with an optional drawable above it and an optional
 * action button. The drawable and text are set from resource ids, and btnListener decides whether
 * the button appears.
 */
package ru.synetix.mobile.view.common.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.android.synthetic.main.view_empty_list_hint.view.*
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show

class EmptyListHintView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun drawableRes(@DrawableRes drawableRes: Int) {
        // The drawable goes in the top slot, so it sits above the text; passing 0 removes it.
        view_empty_list_hint_text
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableRes, 0, 0)
    }

    fun textRes(@StringRes textRes: Int) {
        view_empty_list_hint_text.setText(textRes)
    }

    fun btnListener(clickListener: (() -> Unit)?) {
        // A null listener hides the button; otherwise the button is shown and calls the listener
        // on each click.
        clickListener?.let {
            view_empty_list_hint_btn.show()
            view_empty_list_hint_btn.setOnClickListener { clickListener() }
        } ?: view_empty_list_hint_btn.hide()
    }

}

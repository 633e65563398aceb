/*
 * Draws a chat separator from a fixed layout, and its height can be set from a dimension resource
 * through an Epoxy property.
 */
package ru.synetix.mobile.view.chat.management

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.synetix.mobile.R

@ModelView(defaultLayout = R.layout.view_chat_delimiter)
class DelimiterView: ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A zero resource ID leaves the current layout params alone. Any other ID replaces them with
     * LinearLayout params of full width and the resource's pixel height, so the height assumes a
     * LinearLayout parent.
     */
    @ModelProp
    fun delimeterSize(@DimenRes heightRes: Int) {
        if (heightRes != 0) {
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(heightRes)
            )
        }
    }
}

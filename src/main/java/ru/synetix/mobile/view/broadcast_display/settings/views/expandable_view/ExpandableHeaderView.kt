/*
 * An expandable section header rendered through Epoxy, whose model sets a title from a string
 * resource, a summary text, an expanded flag and a click callback. The expanded flag animates the
 * arrow and drives the summary view, while each constructor paints the theme's primary color as
 * the background.
 */
package ru.synetix.mobile.view.broadcast_display.settings.views.expandable_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.getThemeColor
import ru.synetix.mobile.util.extension.view.show

@ModelView(defaultLayout = R.layout.view_expandable_header)
class ExpandableHeaderView : ConstraintLayout {

    companion object {
        private const val ANIMATION_DURATION = 180L
    }

    constructor(context: Context) :
        super(context) {
        setBackgroundColor(this.context.getThemeColor(R.attr.colorPrimary))
    }

    constructor(context: Context, attrs: AttributeSet?) :
        super(context, attrs) {
        setBackgroundColor(this.context.getThemeColor(R.attr.colorPrimary))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        setBackgroundColor(this.context.getThemeColor(R.attr.colorPrimary))
    }

    @ModelProp
    fun headerText(@StringRes resId: Int) {
        findViewById<TextView>(R.id.view_expandable_header_view).text = resources.getText(resId)
    }

    @ModelProp
    fun expended(isExpended: Boolean) {
        // Expanding turns the arrow half a turn to 180 degrees, and collapsing animates it back to
        // 0, each over 180 ms.
        val rotation = if (isExpended) 180f else 0f
        findViewById<View>(R.id.view_expandable_arrow_view)
            .animate()
            .rotation(rotation)
            .setDuration(ANIMATION_DURATION)
        // The summary view receives the inverse of the expanded flag.
        findViewById<TextView>(R.id.view_expandable_text_view).show(!isExpended)
    }

    @ModelProp
    fun text(text: String) {
        findViewById<TextView>(R.id.view_expandable_text_view).text = text
    }

    @CallbackProp
    fun listener(listener: (() -> Unit)?) {
        // A click anywhere on the header fires the callback, and a null callback leaves clicks
        // doing nothing.
        setOnClickListener { listener?.invoke() }
    }
}

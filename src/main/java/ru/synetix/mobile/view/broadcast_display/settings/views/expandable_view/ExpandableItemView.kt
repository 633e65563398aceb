/*
 * A plain text row of an expandable list as an Epoxy view, laid out at match width and wrap
 * height, whose text color marks selection and whose clicks go to a nullable callback.
 */
package ru.synetix.mobile.view.broadcast_display.settings.views.expandable_view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

import ru.synetix.mobile.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ExpandableItemView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @ModelProp
    fun text(itemText: String) {
        text = itemText
    }

    @ModelProp
    fun selected(selected: Boolean) {
        // Selected rows get white text and others light gray, and the color is looked up from
        // resources each time this prop binds.
        setTextColor(
            ContextCompat.getColor(
                context,
                if (selected) R.color.white else R.color.gray_light
            )
        )
    }

    @CallbackProp
    fun listener(listener: (() -> Unit)?) {
        setOnClickListener { listener?.invoke() }
    }
}

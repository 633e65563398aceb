/*
 * Shows a mention as a full-width, wrap-height text row for Epoxy lists. The constructor fixes the
 * background and horizontal padding once. The Epoxy model then sets the mention text, vertical
 * padding and click callback. After each bind the after-props hook applies them to the view, so
 * the properties take effect only through that hook.
 */
package ru.synetix.mobile.view.chat.live

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.annotation.Px
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.synetix.mobile.R

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class MentionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : TextView(context, attrs, defStyle){

    /**
     * Set text of mention
     */
    @set:TextProp
    var mention: CharSequence = ""

    /**
     * Set top padding
     */
    @Dimension
    @Px
    @set:ModelProp
    var topPadding = 0

    /**
     * Set bottom padding
     */
    @Dimension
    @Px
    @set:ModelProp
    var bottomPadding = 0

    /**
     * Set action on click
     */
    @set:CallbackProp
    var onClick: (() -> Unit)? = null

    /**
     * Only horizontal padding comes from the resource here; the top and bottom values already on
     * the view are kept until the after-props hook replaces them.
     */
    init {
        setBackgroundResource(R.color.gray_dark2)
        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.padding_32)
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
    }

    /**
     * Epoxy calls this once every property of a bind is set, so it sees the final values together.
     */
    @AfterPropsSet
    fun setPadding(){
        // The start and end padding from the constructor are kept, so only the vertical edges
        // follow the model.
        setPadding(paddingStart, topPadding, paddingEnd, bottomPadding)
        text = mention

        // The listener reads onClick when the click happens rather than capturing it now, and it
        // is set even when onClick is null, which leaves the row clickable with nothing to run.
        setOnClickListener {
            onClick?.invoke()
        }
    }


}

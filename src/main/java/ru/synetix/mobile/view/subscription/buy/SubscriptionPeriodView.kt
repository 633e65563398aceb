/*
 * Bold, padded text view that Epoxy binds as one subscription period chip. text sets the label,
 * selected swaps the background drawable, and listener either attaches a click callback or
 * disables clicks. ClickListener pairs a product with its callback.
 */
package ru.synetix.mobile.view.subscription.buy

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.subscription.Product

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class SubscriptionPeriodView(context: Context) : TextView(ContextThemeWrapper(context, R.style.TextRoboto_Body_White)) {

    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)

    init {
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        typeface = Typeface.DEFAULT_BOLD
    }

    @ModelProp
    fun text(text: String) {
        setText(text)
    }

    @ModelProp
    fun selected(selected: Boolean) {
        setBackgroundResource(
            if (selected) R.drawable.bg_subscription_period_selected
            else R.drawable.bg_subscription_period_unselected
        )
    }

    /**
     * DoNotHash keeps this lambda-holding prop out of the model hash, so a new listener instance
     * alone does not count as a model change.
     */
    @ModelProp(ModelProp.Option.DoNotHash)
    fun listener(clickListener: ClickListener?) {
        clickListener?.let { click ->
            setOnClickListener {
                click.listener()
            }
        } ?: run {
            isClickable = false
        }
    }

    data class ClickListener(
        val product: Product,
        val listener: () -> Unit
    )
}

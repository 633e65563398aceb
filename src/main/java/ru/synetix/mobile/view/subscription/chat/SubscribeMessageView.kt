/*
 * Custom chat row that shows a subscription notice: the subscriber's name, or a shared anonymous
 * label when the name is null, and a description formatted with the subscription period name.
 */
package ru.synetix.mobile.view.subscription.chat

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import ru.synetix.mobile.R
import ru.synetix.mobile.view.chat.UiChatItem

class SubscribeMessageView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Epoxy builds a model property from this setter. On each call it looks up both child
     * TextViews by id, so they must already be in this layout when it runs.
     */
    @ModelProp
    fun subscription(subscription: UiChatItem.Subscription) {
        findViewById<TextView>(R.id.subscribe_message_user_name).text =
            subscription.userName ?: resources.getString(R.string.common_anonymous)

        val description = findViewById<TextView>(R.id.subscribe_message_description)
        description.text = resources
            .getString(R.string.chat_subscription_description, subscription.periodName)
    }
}

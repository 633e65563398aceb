/*
 * Draws one row of a subscribers list as an Epoxy view whose generated model calls the annotated
 * setters on bind. number fills the position label. subscription fills the avatar, name and day
 * count and, when its flag is true, two styled subscription lines. clickListener wires the row
 * tap. Setters write straight into the child views, so each bind must reset anything an earlier
 * row changed.
 */
package ru.synetix.mobile.view.subscription.subscribers

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.TimeZone

import kotlinx.android.synthetic.main.view_subscriber.view.*

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.span

// Inflated by Epoxy from its layout, with this view as the root
@ModelView(defaultLayout = R.layout.view_subscriber)
class SubscriberView : ConstraintLayout, Contextful {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Only listener is invoked here; subscriberId travels with it as data.
     */
    data class ClickListener(val subscriberId: Long, val listener: () -> Unit)

    override fun requireContext(): Context = context

    @ModelProp
    fun number(number: Int) {
        // Built into a string because setText with an Int would treat it as a string resource id.
        subscriber_number.text = "$number"
    }

    @ModelProp
    fun subscription(subscriber: Pair<Subscription, Boolean>) {
        val (subscription, hasSubscriptionInfo) = subscriber
        loadAvatar(subscription.buyer!!.avatarUrl)
        subscriber_name.text = subscription.buyer!!.username
        subscriber_days_as_sub.text = "${subscription.daysAsSub}"
        // The pair's Boolean decides whether the current and first subscription lines appear.
        if (hasSubscriptionInfo) {
            subscriber_current_subscription.show()
            subscriber_first_subscription.show()
            subscriber_current_subscription.text =
                span {
                    plain(R.string.subscribers_current_subscription)
                    space()
                    // Example: product Premium gives Premium, then in parentheses the common_until
                    // text with activeTo as day, month and year in the device time zone, all in
                    // white after the label.
                    colorRes(
                        string = "${subscription.productName} (${resources.getString(R.string.common_until, DateFormat.DDMMYYYY.format(subscription.activeTo, TimeZone.getDefault()))})",
                        colorRes = R.color.white
                    )
                }
            subscriber_first_subscription.text = span {
                plain(R.string.subscribers_first_subscription)
                space()

                colorRes(
                    DateFormat.DDMMYYYY.format(subscription.firstSubscribed, TimeZone.getDefault()),
                    R.color.white
                )
            }
        } else {
            // Epoxy reuses views, so without hiding here a row bound earlier with the flag true
            // would keep its old lines.
            subscriber_current_subscription.hide()
            subscriber_first_subscription.hide()
        }
    }

    @CallbackProp
    fun clickListener(listener: ClickListener?) {
        // Epoxy may pass null when the view is unbound, and a tap then does nothing.
        setOnClickListener { listener?.listener?.invoke() }
    }

    /**
     * Glide shows default_user while loading and when the URL is null or fails, and crops the
     * image to a circle.
     */
    private fun loadAvatar(url: String?) {
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.default_user)
            .error(R.drawable.default_user)
            .apply(RequestOptions().circleCrop())
            .into(subscriber_avatar)
    }
}

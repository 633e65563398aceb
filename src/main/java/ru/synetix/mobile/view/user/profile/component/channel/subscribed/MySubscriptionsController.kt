/*
 * Turns a stored list of subscriptions into one Epoxy channel row for each subscription that has a
 * channel. Callers pass data through setSubscriptions, which saves it and schedules a rebuild.
 * Epoxy later calls buildModels, which reads the saved list. A row click sends its subscription to
 * subscriptionClickListener.
 */
package ru.synetix.mobile.view.user.profile.component.channel.subscribed

import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.view.channel.info.ChannelInfoView
import ru.synetix.mobile.view.channel.info.ChannelInfoViewModel_
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState

class MySubscriptionsController(
    private val pagingListener: () -> Unit,
    private val pagingRetryClickListener: () -> Unit
) : EpoxyController() {

    private var subscriptions: List<Subscription> = emptyList()
    private var paginationState: PaginationState? = null

    /**
     * The row lambda reads this property when the row is clicked, not when it is built, so
     * reassigning it also changes rows already shown.
     */
    var subscriptionClickListener: (Subscription) -> Unit = {}

    override fun buildModels() {

        // Subscriptions with a null channel get no row; the id comes from the channel, so channel
        // 42 gives "subscription_42".
        subscriptions.forEach { subscription ->
            subscription.channel?.let { channel ->
                ChannelInfoViewModel_()
                    .id("subscription_${channel.id}")
                    .subscription(subscription)
                    .clickListener(ChannelInfoView.ClickListener(
                        channel.id,
                        listener = {
                            subscriptionClickListener(subscription)
                        }
                    ))
                    .addTo(this)
            }
        }
    }

    /**
     * Overwrites both fields before requesting the build, so the next buildModels pass sees the
     * new list.
     */
    fun setSubscriptions(subscriptions: List<Subscription>, paginationState: PaginationState?) {
        this.subscriptions = subscriptions
        this.paginationState = paginationState
        requestModelBuild()
    }


}

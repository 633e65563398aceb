/*
 * Contract for a view that shows a subscription list with a channel-click callback, toggles a
 * button, or shows an empty hint.
 */
package ru.synetix.mobile.view.user.profile.component.channel.subscribed

import ru.synetix.mobile.domain.model.subscription.Subscription

interface IProfileSubscribedChannelsView {

    fun showSubscriptions(subscriptions: List<Subscription>, onChannelClick: (Long) -> Unit)
    fun showSubscriptionsButton(onClick: () -> Unit)
    fun hideSubscriptionsButton()
    fun showNoSubscriptionsHint()
}

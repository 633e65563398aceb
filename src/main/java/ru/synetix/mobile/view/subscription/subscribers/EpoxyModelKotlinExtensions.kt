/*
 * Lets Epoxy build code add the generated header and subscriber models in a block, with each model
 * configured before it is added.
 */
package ru.synetix.mobile.view.subscription.subscribers

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.subscribersHeaderView(modelInitializer: SubscribersHeaderViewModelBuilder.() -> Unit) {
    add(SubscribersHeaderViewModel_().apply { modelInitializer() })
}

fun ModelCollector.subscriberView(modelInitializer: SubscriberViewModelBuilder.() -> Unit) {
    add(SubscriberViewModel_().apply { modelInitializer() })
}

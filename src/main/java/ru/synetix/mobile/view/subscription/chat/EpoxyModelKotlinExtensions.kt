/*
 * Adds an Epoxy subscribe-message model to the collector, configured by the given builder lambda.
 */
package ru.synetix.mobile.view.subscription.chat

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.subscribeMessageView(modelInitializer: SubscribeMessageViewModelBuilder.() -> Unit) {
    add(
        SubscribeMessageViewModel_()
            .apply(modelInitializer)
    )
}

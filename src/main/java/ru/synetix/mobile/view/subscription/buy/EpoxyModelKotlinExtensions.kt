/*
 * Kotlin DSL helper that adds a configured SubscriptionPeriodView model to any Epoxy
 * ModelCollector.
 */
package ru.synetix.mobile.view.subscription.buy

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.subscriptionPeriodView(modelInitializer: SubscriptionPeriodViewModelBuilder.() -> Unit) {
    add(SubscriptionPeriodViewModel_().apply(modelInitializer))
}

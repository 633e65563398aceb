/*
 * Adds Epoxy model-builder functions: each creates a new generated model, runs the caller's setup
 * block on it, then adds it to the collector.
 */
package ru.synetix.mobile.view.start.home.promoted

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.promoMediaContainerPlaceholderView(modelInitializer: PromoMediaContainerPlaceholderViewModelBuilder.() -> Unit) {
  add(PromoMediaContainerPlaceholderViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.promoMediaContainerView(modelInitializer: PromoMediaContainerViewModelBuilder.() -> Unit) {
  add(PromoMediaContainerViewModel_().apply(modelInitializer))
}

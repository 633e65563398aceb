/*
 * Builds a GiftViewModel_ from the given block and adds it to the collector.
 */
package ru.synetix.mobile.view.stream.gifts

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.giftView(modelInitializer: GiftViewModelBuilder.() -> Unit) {
	add(GiftViewModel_().apply(modelInitializer))
}

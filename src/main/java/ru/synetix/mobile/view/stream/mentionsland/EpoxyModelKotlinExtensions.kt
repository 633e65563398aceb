/*
 * Builds a StreamLandMentionViewModel_ with the given initializer and adds it to the collector.
 */
package ru.synetix.mobile.view.stream.mentionsland

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.streamLandMentionView(
  modelInitializer: StreamLandMentionViewModelBuilder.() -> Unit,
) {
	StreamLandMentionViewModel_().apply(modelInitializer).also(::add)
}

/*
 * Kotlin DSL helper that adds a configured vertical bind marker model to an Epoxy model collector.
 */
package ru.synetix.mobile.view.common.adapter.epoxy

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.verticalBindMarker(modelInitializer: VerticalBindMarkerModelBuilder.() -> Unit) {
    add(VerticalBindMarkerModel_().apply(modelInitializer))
}

/*
 * Adds an EmptyListHintViewModel_, configured by the given initializer block, to the Epoxy model
 * collector.
 */
package ru.synetix.mobile.view.common.component

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.emptyListHintView(modelInitializer: EmptyListHintViewModelBuilder.() -> Unit) {
    add(EmptyListHintViewModel_().apply { modelInitializer() })
}

/*
 * Kotlin DSL helpers that create the Epoxy model for the header or item view, run the caller's
 * builder block on it, and add it to the collector.
 */
package ru.synetix.mobile.view.broadcast_display.settings.views.expandable_view

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.expandableHeaderView(modelInitializer: ExpandableHeaderViewModelBuilder.() -> Unit) {
    add(ExpandableHeaderViewModel_().apply { modelInitializer() })
}

fun ModelCollector.expandableItemView(modelInitializer: ExpandableItemViewModelBuilder.() -> Unit) {
    add(ExpandableItemViewModel_().apply { modelInitializer() })
}

/*
 * Kotlin DSL helpers that add configured Epoxy models for the pagination footer to a model
 * collector: a progress bar, an unhandled-error view and a network-error view.
 */
package ru.synetix.mobile.view.common.adapter.pagination

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.progressBarView(modelInitializer: ProgressBarViewModelBuilder.() -> Unit) {
    add(ProgressBarViewModel_().apply(modelInitializer))
}

fun ModelCollector.paginationUnhandledErrorView(modelInitializer: PaginationUnhandledErrorViewModelBuilder.() -> Unit) {
    add(PaginationUnhandledErrorViewModel_().apply(modelInitializer))
}

fun ModelCollector.paginationNetworkErrorView(modelInitializer: PaginationNetworkErrorViewModelBuilder.() -> Unit) {
    add(PaginationNetworkErrorViewModel_().apply(modelInitializer))
}

/*
 * Provides DSL-style builders for Epoxy models. Each function creates the generated model, applies
 * the caller's builder lambda to it and adds it to the collector.
 */
@file:JvmName("EpoxyModelKotlinExtensionsKt")

package ru.synetix.mobile.view.common.custom

import com.airbnb.epoxy.ModelCollector

/**
 * Being inline, the lambda is not allocated as an object at each call site.
 */
inline fun ModelCollector.paddingView(modelInitializer: PaddingViewModelBuilder.() -> Unit) {
    add(PaddingViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.chipsItemView(modelInitializer: ChipsItemViewModelBuilder.() -> Unit) {
    add(ChipsItemViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.progressView(modelInitializer: ProgressViewModelBuilder.() -> Unit) {
    add(ProgressViewModel_().apply(modelInitializer))
}

/*
 * Builder DSL for Epoxy controllers: each function creates the generated model, runs the caller's
 * block on it to set props, then adds it to the collector.
 */
package ru.synetix.mobile.view.stream.info.views

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.descriptionInfoView(modelInitializer: DescriptionInfoViewModelBuilder.() -> Unit) {
    add(
        DescriptionInfoViewModel_().apply {
            modelInitializer()
        }
    )
}

fun ModelCollector.supportChannelBtnsView(modelInitializer: SupportChannelBtnsViewModelBuilder.() -> Unit) {
    add(
        SupportChannelBtnsViewModel_().apply {
            modelInitializer()
        }
    )
}

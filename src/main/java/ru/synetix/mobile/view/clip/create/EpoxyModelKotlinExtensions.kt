/*
 * Adds a ClipCreationPreviewViewModel_, configured by the builder lambda, to an Epoxy model
 * collector.
 */
package ru.synetix.mobile.view.clip.create

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.clipCreationPreviewView(modelInitializer: ClipCreationPreviewViewModelBuilder.() -> Unit) {
    add(ClipCreationPreviewViewModel_().apply(modelInitializer))
}

/*
 * Epoxy builder helpers: each creates a new model, lets the caller configure it through the
 * builder lambda, and then adds it to the collector.
 */
package ru.synetix.mobile.view.broadcast_display.settings.views

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.microSettingsView(
    modelInitializer: MicroSettingsViewModelBuilder.() -> Unit
) {
    add(MicroSettingsViewModel_().apply { modelInitializer() })
}

fun ModelCollector.videoSettingsView(
    modelInitializer: VideoSettingsViewModelBuilder.() -> Unit
) {
    add(VideoSettingsViewModel_().apply { modelInitializer() })
}

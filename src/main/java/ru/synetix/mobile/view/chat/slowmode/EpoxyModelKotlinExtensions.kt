/*
 * Adds a SlowModeViewModel_ set up by the given builder block to an Epoxy model collector.
 */
package ru.synetix.mobile.view.chat.slowmode

import com.airbnb.epoxy.ModelCollector

internal inline fun ModelCollector.slowModeView(modelInitializer: SlowModeViewModelBuilder.() -> Unit) {
    add(SlowModeViewModel_().apply(modelInitializer))
}

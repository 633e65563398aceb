/*
 * Lets Epoxy model-building blocks add a configured ClipViewModel_.
 */
package ru.synetix.mobile.view.clip.screen

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.clipView(modelInitializer: ClipViewModelBuilder.() -> Unit) {
    add(ClipViewModel_().apply(modelInitializer))
}

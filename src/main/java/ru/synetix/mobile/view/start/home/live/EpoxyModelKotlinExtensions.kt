/*
 * Adds a HomeLiveMediaContainerView model to an Epoxy collector after running the caller's builder
 * lambda on it.
 */
package ru.synetix.mobile.view.start.home.live

import com.airbnb.epoxy.ModelCollector

/**
 * @see HomeLiveMediaContainerViewModel_
 */
inline fun ModelCollector.homeLiveMediaContainerView(
        modelInitializer: HomeLiveMediaContainerViewModelBuilder.() -> Unit
) {
    val model = HomeLiveMediaContainerViewModel_()
    model.modelInitializer()
    this.add(model)
}

/*
 * Epoxy DSL helpers: each one creates a new generated model, applies the caller's initializer
 * block to it and adds it to the collector.
 */
package ru.synetix.mobile.view.start.home.archive

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.homeArchiveMediaContainerView(
        modelInitializer: HomeArchiveMediaContainerViewModelBuilder.() -> Unit
): Unit {
  add(HomeArchiveMediaContainerViewModel_().apply { modelInitializer() })
}

fun ModelCollector.uiMediaContainerPlaceholderView(
        modelInitializer: UiMediaContainerPlaceholderViewModelBuilder.() -> Unit
): Unit {
  add(UiMediaContainerPlaceholderViewModel_().apply { modelInitializer() })
}

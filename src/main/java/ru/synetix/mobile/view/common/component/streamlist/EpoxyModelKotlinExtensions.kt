/*
 * Adds a configured StreamListEmptyViewModel_ to an Epoxy ModelCollector through a builder-style
 * block.
 */
package ru.synetix.mobile.view.common.component.streamlist

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.streamListEmptyView(modelInitializer: StreamListEmptyViewModelBuilder.() -> Unit) =
    add(StreamListEmptyViewModel_().apply(modelInitializer))

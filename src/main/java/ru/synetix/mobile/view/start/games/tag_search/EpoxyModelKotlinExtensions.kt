/*
 * Builder extensions that let an Epoxy controller add a tag item or empty-state model by
 * configuring its generated builder inline.
 */
package ru.synetix.mobile.view.start.games.tag_search

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.tagSearchItemView(modelInitializer: TagSearchItemViewModelBuilder.() -> Unit) {
  add(TagSearchItemViewModel_().apply(modelInitializer))
}

fun ModelCollector.emptyView(modelInitializer: EmptyViewModelBuilder.() -> Unit) {
  add(EmptyViewModel_().apply(modelInitializer))
}

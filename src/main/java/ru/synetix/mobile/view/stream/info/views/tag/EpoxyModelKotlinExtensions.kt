/*
 * Builder functions for a model-building block: each one creates a fresh tag model, runs the
 * caller's initializer on it through its builder interface, and then adds the configured model to
 * the collector.
 */
package ru.synetix.mobile.view.stream.info.views.tag

import com.airbnb.epoxy.ModelCollector

/**
 * The function is inline, so the initializer lambda adds no allocation.
 */
public inline fun ModelCollector.leagueTagView(modelInitializer: LeagueTagViewModelBuilder.() -> Unit) {
  add(LeagueTagViewModel_().apply(modelInitializer))
}
public inline fun ModelCollector.filterTagView(modelInitializer: FilterTagViewModelBuilder.() -> Unit) {
  add(FilterTagViewModel_().apply(modelInitializer))
}
public inline fun ModelCollector.gameTagView(modelInitializer: GameTagViewModelBuilder.() -> Unit) {
  add(GameTagViewModel_().apply(modelInitializer))
}
public inline fun ModelCollector.matureContentTagView(modelInitializer: MatureContentTagViewModelBuilder.() -> Unit) {
  add(MatureContentTagViewModel_().apply(modelInitializer))
}
public inline fun ModelCollector.infoTagView(modelInitializer: InfoTagViewModelBuilder.() -> Unit) {
  add(InfoTagViewModel_().apply(modelInitializer))
}

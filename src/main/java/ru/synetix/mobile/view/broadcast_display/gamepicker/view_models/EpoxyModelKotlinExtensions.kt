/*
 * Builder-style helpers for Epoxy: each one creates one of the game picker's generated models,
 * runs the caller's lambda on it, then adds it to the collector, so the model is fully configured
 * before it is added.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker.view_models

import com.airbnb.epoxy.ModelCollector

inline
fun ModelCollector.gamePickerPlaceholderView(modelInitializer: GamePickerPlaceholderViewModelBuilder.() -> Unit) {
    add(GamePickerPlaceholderViewModel_().apply(modelInitializer))
}

inline
fun ModelCollector.gamePickerItem(modelInitializer: GamePickerItemModelBuilder.() -> Unit) {
    add(GamePickerItemModel_().apply(modelInitializer))
}

inline
fun ModelCollector.gamePickerNoResultView(modelInitializer: GamePickerNoResultViewModelBuilder.() -> Unit) {
    add(GamePickerNoResultViewModel_().apply(modelInitializer))
}

inline
fun ModelCollector.fastPickHeaderView(modelInitializer: FastPickHeaderViewModelBuilder.() -> Unit) {
    add(FastPickHeaderViewModel_().apply(modelInitializer))
}

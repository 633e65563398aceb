/*
 * Adds Kotlin builder helpers for an Epoxy ModelCollector, one for each view in this package. Each
 * helper creates the matching ViewModel_ model, runs the caller's block on it through its builder
 * interface and adds it to the collector. Because the helpers are inline, the block is expanded at
 * the call site.
 */
package ru.synetix.mobile.view.chat.settings.views

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.chatSettingsItemView(modelInitializer: ChatSettingsItemViewModelBuilder.() -> Unit) {
  // apply runs the initializer before add, so every property is set before the collector receives
  // the model.
  add(ChatSettingsItemViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.manageChatItemView(modelInitializer: ManageChatItemViewModelBuilder.() -> Unit) {
  add(ManageChatItemViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.chatSettingsDelayItemView(modelInitializer: ChatSettingsDelayItemViewModelBuilder.() -> Unit) {
  add(ChatSettingsDelayItemViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.chatSettingsDelayStateView(modelInitializer: ChatSettingsDelayStateViewModelBuilder.() -> Unit) {
  add(ChatSettingsDelayStateViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.chatDeleteMessageView(modelInitializer: ChatDeleteMessageViewModelBuilder.() -> Unit) {
  add(ChatDeleteMessageViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.chatModeSubscribeModeView(modelInitializer: ChatModeSubscribeModeViewModelBuilder.() -> Unit) {
  add(ChatModeSubscribeModeViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.chatModeFollowModeView(modelInitializer: ChatModeFollowModeViewModelBuilder.() -> Unit) {
  add(ChatModeFollowModeViewModel_().apply(modelInitializer))
}

/*
 * Kotlin DSL helpers for an Epoxy controller to build channel settings rows inline: each one
 * creates the generated model, applies the builder block to it, then adds it to the collector.
 */
package ru.synetix.mobile.view.settings.channel

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.editableChannelInfoBlockView(modelInitializer: EditableChannelInfoBlockViewModelBuilder.() -> Unit) {
    add(EditableChannelInfoBlockViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.addChannelBlockView(modelInitializer: AddChannelBlockViewModelBuilder.() -> Unit) {
    add(AddChannelBlockViewModel_().apply(modelInitializer))
}

inline fun ModelCollector.channelSettingsHeaderView(modelInitializer: ChannelSettingsHeaderViewModelBuilder.() -> Unit) {
    add(ChannelSettingsHeaderViewModel_().apply(modelInitializer))
}

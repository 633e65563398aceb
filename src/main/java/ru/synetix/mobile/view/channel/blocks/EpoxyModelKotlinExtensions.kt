/*
 * Kotlin builder functions for Epoxy model collectors. Each creates the matching model class,
 * configures it with the caller's initializer block and adds it to the collector. A controller can
 * therefore write customChannelBlockView { ... } instead of creating models by hand.
 */
package ru.synetix.mobile.view.channel.blocks

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.channelBlockToggleView(modelInitializer: ChannelBlockToggleViewModelBuilder.() -> Unit) {
    // apply runs the initializer before add, so the collector receives a fully configured model.
    add(ChannelBlockToggleViewModel_().apply(modelInitializer))
}

fun ModelCollector.channelSocialBlockView(modelInitializer: ChannelSocialBlockViewModelBuilder.() -> Unit) {
    add(ChannelSocialBlockViewModel_().apply(modelInitializer))
}

fun ModelCollector.infoChannelBlockView(modelInitializer: InfoChannelBlockViewModelBuilder.() -> Unit) {
    add(InfoChannelBlockViewModel_().apply(modelInitializer))
}

fun ModelCollector.emptyChannelBlocksView(modelInitializer: EmptyChannelBlocksViewModelBuilder.() -> Unit) {
    add(EmptyChannelBlocksViewModel_().apply(modelInitializer))
}

fun ModelCollector.customChannelBlockView(modelInitializer: CustomChannelBlockViewModelBuilder.() -> Unit) {
    add(CustomChannelBlockViewModel_().apply(modelInitializer))
}

fun ModelCollector.socialLinkImageView(modelInitializer: SocialLinkImageViewModelBuilder.() -> Unit) {
    add(SocialLinkImageViewModel_().apply(modelInitializer))
}

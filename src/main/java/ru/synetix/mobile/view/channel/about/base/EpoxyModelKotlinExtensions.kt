/*
 * Adds a ChannelAboutViewModel_, configured by the given initializer, to the Epoxy model
 * collector.
 */
package ru.synetix.mobile.view.channel.about.base

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.channelAboutView(modelInitializer: ChannelAboutViewModelBuilder.() -> Unit) {
    add(ChannelAboutViewModel_().apply(modelInitializer))
}

/*
 * Adds a ChannelInfoViewModel_ set up by the builder lambda to an Epoxy collector.
 */
package ru.synetix.mobile.view.channel.info

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.channelInfoView(modelInitializer: ChannelInfoViewModelBuilder.() -> Unit) {
    add(ChannelInfoViewModel_().apply(modelInitializer))
}

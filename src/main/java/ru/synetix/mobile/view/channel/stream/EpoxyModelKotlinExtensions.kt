/*
 * Adds a ChannelListItemViewModel_, configured by the given builder block, to an Epoxy model
 * collector.
 */
package ru.synetix.mobile.view.channel.stream

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.channelListItemView(modelInitializer: ChannelListItemViewModelBuilder.() -> Unit) {
    add(
        ChannelListItemViewModel_().apply {
            modelInitializer()
        }
    )
}

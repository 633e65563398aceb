/*
 * Adds a single horizontal carousel section to a SubscriptionsController. When there are channels,
 * each one becomes a model keyed by its id, and a show-all tile can be added at the end. An empty
 * list instead shows CHANNEL_PLACEHOLDER_COUNT placeholder models. Clicks are forwarded to the
 * controller's channelClickListener and showAllChannelsListener.
 */
package ru.synetix.mobile.view.start.subs

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.view.start.subs.channels.SubscriptionChannelShowAllViewModel_
import ru.synetix.mobile.view.start.subs.channels.SubscriptionsChannelPlaceholderViewModel_
import ru.synetix.mobile.view.start.subs.channels.SubscriptionsChannelViewModel_

const val CHANNEL_SECTION_ID = "channel_section"
const val CHANNEL_SHOW_ALL_ID = "channel_show_all"
const val CHANNEL_PLACEHOLDER_ID = "channel_placeholder"
const val CHANNEL_PLACEHOLDER_COUNT = 10

fun SubscriptionsController.channelsCarousel(channels: List<Channel>, showShowAll: Boolean) {
    add(
        CarouselModel_()
            .id(CHANNEL_SECTION_ID)
            .padding(Carousel.Padding.resource(R.dimen.padding_16, R.dimen.padding_8))
            .models(
                buildCarouselContent(
                    channels = channels,
                    showShowAll = showShowAll,
                ),
            ),
    )
}

private fun SubscriptionsController.buildCarouselContent(
    channels: List<Channel>,
    showShowAll: Boolean,
): List<EpoxyModel<*>> {

    // When the list is empty, showShowAll has no effect and only placeholders are built.
    if (channels.isNotEmpty()) {
        // Using channel ids as model ids lets Epoxy match the same channel across rebuilds.
        val channelModels = channels.map { channel ->
            SubscriptionsChannelViewModel_()
                .id(channel.id)
                .bind(channel)
                .clickListener { channelClickListener.invoke(channel.id) }
        }
        val showAllBtn = if (showShowAll) {
            listOf(SubscriptionChannelShowAllViewModel_().id(CHANNEL_SHOW_ALL_ID).clickListener { showAllChannelsListener.invoke() })
        } else {
            emptyList()
        }
        return channelModels + showAllBtn
    }

    // Ids combine the prefix with the index, from channel_placeholder0 to channel_placeholder9, so
    // every placeholder stays distinct.
    return List(CHANNEL_PLACEHOLDER_COUNT) { i ->
        SubscriptionsChannelPlaceholderViewModel_().id("$CHANNEL_PLACEHOLDER_ID$i")
    }
}

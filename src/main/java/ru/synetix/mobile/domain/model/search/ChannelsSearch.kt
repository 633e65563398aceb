/*
 * Holds a channel result count, stored separately from the channel list.
 */
package ru.synetix.mobile.domain.model.search

import ru.synetix.mobile.domain.model.channel.Channel

data class ChannelsSearch(
    val count: Int,
    val channels: List<Channel>
)

/*
 * Holds a channel rank's title, description and image url.
 */
package ru.synetix.mobile.domain.model.channel

data class ChannelRank(
    val title: String,
    val description: String,
    val imageUrl: String
) {
}

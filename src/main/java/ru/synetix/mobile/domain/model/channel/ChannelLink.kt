/*
 * Holds one channel link with its id, url and link type.
 */
package ru.synetix.mobile.domain.model.channel

data class ChannelLink(
    val id: Long,
    val url: String,
    val type: ChannelLinkType
)

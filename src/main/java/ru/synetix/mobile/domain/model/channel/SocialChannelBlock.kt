/*
 * A channel block holding a list of ChannelLink values, with its own id and order.
 */
package ru.synetix.mobile.domain.model.channel

data class SocialChannelBlock(
    override val id: Long,
    override val order: Int,
    val socialLinks: List<ChannelLink>
) : ChannelBlock()

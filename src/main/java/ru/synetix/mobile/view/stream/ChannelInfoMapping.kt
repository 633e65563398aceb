/*
 * Adapts ChannelMapper.getChannelInfo as a Kotlin function type, so a Channel can be mapped to its
 * ChannelInfo inside a call chain.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.view.channel.ChannelMapper
import ru.synetix.mobile.view.channel.info.ChannelInfo

private class ChannelInfoMapping(
    private val mapper: ChannelMapper
) : (Channel) -> ChannelInfo {
    override fun invoke(p1: Channel): ChannelInfo {
        return mapper.getChannelInfo(p1)
    }
}

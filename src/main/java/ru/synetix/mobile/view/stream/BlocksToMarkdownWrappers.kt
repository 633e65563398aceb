/*
 * Serves as an RxJava mapping function that wraps each channel block in a
 * ChannelBlockMarkdownWrapper, keeping order and size, so an empty list maps to an empty list.
 */
package ru.synetix.mobile.view.stream

import io.reactivex.rxjava3.functions.Function

import ru.synetix.mobile.domain.model.channel.ChannelBlock
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper

private object BlocksToMarkdownWrappers : Function<
    List<ChannelBlock>,
    List<ChannelBlockMarkdownWrapper<ChannelBlock>>
    > {
    override fun apply(blocks: List<ChannelBlock>): List<ChannelBlockMarkdownWrapper<ChannelBlock>> {
        return blocks.map { ChannelBlockMarkdownWrapper(it) }
    }
}

/*
 * Consumer that adds the size of each received channel list to a shared mutable offset, so pages
 * of 20 and then 15 leave it at 35.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref
import ru.synetix.mobile.domain.model.channel.Channel

class ChannelOffsetCounter(private val offset: Ref.IntRef) : Consumer<List<Channel>> {

    override fun accept(channels: List<Channel>) {
        offset.element += channels.size
    }

}

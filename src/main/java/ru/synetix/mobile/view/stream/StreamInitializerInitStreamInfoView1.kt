/*
 * Callback that ignores its Boolean and Long arguments and always sends ChannelAvatarClick to the
 * fragment's presenter.
 */
package ru.synetix.mobile.view.stream

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

private class StreamInitializerInitStreamInfoView1(private val initializer: StreamFragment.StreamInitializer)
    : Lambda<Unit>(2), Function2<Boolean, Long, Unit> {
    override fun invoke(p1: Boolean, p2: Long) = initializer.fragment.presenter.mutation(StreamMutation.ChannelAvatarClick)
}

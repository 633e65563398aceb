/*
 * Turns a ChannelBanConfirmed mutation into a one-element list holding a BanChannel effect with
 * the ban reason; any other mutation fails the cast.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.util.extension.list

private class BanChannelEffects(
    private val mutation: StreamMutation
) : () -> List<StreamEffect.BanChannel> {
    override fun invoke(): List<StreamEffect.BanChannel> {
        return StreamEffect.BanChannel(
            (mutation as StreamMutation.ChannelBanConfirmed).reason
        ).list()
    }
}

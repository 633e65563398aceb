/*
 * Screen contract for the subscriptions screen. It renders SubscriptionsViewState through MviView
 * and exposes navigation, scroll restoration and pagination hooks.
 */
package ru.synetix.mobile.view.start.subs

import android.view.View

import ru.synetix.mobile.view.MviView

interface ISubscriptionsView : MviView<SubscriptionsViewState> {
    fun showMediaContainerScreen(id: Long, channelId: Long, sharedView: View)
    fun showChannelScreen(channelId: Long)
    fun showFollowedChannelsScreen()
    fun restoreScrollOffsets()
    fun setPaginationListener(offsetToLoadMore: Int, listener: (() -> Unit)?)
}

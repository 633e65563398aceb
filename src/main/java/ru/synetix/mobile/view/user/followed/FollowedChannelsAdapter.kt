/*
 * Fills a PaginationAdapter with followed-channel rows. setChannels and showPlaceholders pass a
 * full list to setItems, and addChannels passes a further page to addItems. Every channel row gets
 * the same lifecycle and click callback.
 */
package ru.synetix.mobile.view.user.followed

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.adapter.delegate.DelegateAdapter
import ru.synetix.mobile.view.common.adapter.delegate.PaginationAdapter

class FollowedChannelsAdapter(private val lifecycle: Lifecycle) : PaginationAdapter() {
    fun setChannels(channelsInfo: List<ChannelInfo>, onChannelClick: (channelId: Long) -> Unit) {
        setItems(channelsInfo.map { getItem(it, onChannelClick) })
    }

    fun addChannels(channelsInfo: List<ChannelInfo>, onChannelClick: (channelId: Long) -> Unit) {
        addItems(channelsInfo.map { getItem(it, onChannelClick) })
    }

    fun showPlaceholders(count: Int) {
        // The capacity is count, so a negative count throws IllegalArgumentException, while zero
        // gives an empty list.
        val placeholders = ArrayList<DelegateAdapter.DelegateItem<RecyclerView.ViewHolder>>(count)
        repeat(count) {
            placeholders.add(
                FollowedChannelPlaceholderItem(CHANNEL_PLACEHOLDER_ITEM_VIEW_TYPE)
            )
        }
        setItems(placeholders)
    }

    private fun getItem(
        channelInfo: ChannelInfo,
        onChannelClick: (channelId: Long) -> Unit
    ): DelegateAdapter.DelegateItem<RecyclerView.ViewHolder> {
        return FollowedChannelItem(CHANNEL_ITEM_VIEW_TYPE, onChannelClick, channelInfo, lifecycle).get()
    }

    companion object {
        /**
         * Distinct view types keep RecyclerView from reusing a placeholder view for a channel row
         * or the reverse.
         */
        private const val CHANNEL_ITEM_VIEW_TYPE = 1

        private const val CHANNEL_PLACEHOLDER_ITEM_VIEW_TYPE = 2
    }
}

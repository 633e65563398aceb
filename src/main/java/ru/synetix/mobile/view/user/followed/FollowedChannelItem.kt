/*
 * Adapter item that shows one followed channel in a ChannelInfoView. createViewHolder builds the
 * view and registers it with the lifecycle, and onBind pushes the ChannelInfo and click callback
 * into it.
 */
package ru.synetix.mobile.view.user.followed

import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.channel.info.ChannelInfoView
import ru.synetix.mobile.view.common.adapter.delegate.DelegateAdapter

class FollowedChannelItem(
    private val itemViewType: Int,
    private val onChannelClick: (channelId: Long) -> Unit,
    private val channelInfo: ChannelInfo,
    private val lifecycle: Lifecycle
) : DelegateAdapter.DelegateItem<FollowedChannelItem.ViewHolder>() {
    override fun getItemViewType(): Int = itemViewType

    override fun onBind(holder: ViewHolder) {
        holder.bindChannel(channelInfo)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val channelView = ChannelInfoView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            hasDescription = true
        }
        // Each created view is added as an observer of the given lifecycle, so it receives that
        // lifecycle's events while it stays registered.
        lifecycle.addObserver(channelView)
        return ViewHolder(channelView)
    }

    /**
     * Being inner, the holder uses onChannelClick of the item that created it, not of any item
     * later passed to onBind.
     */
    inner class ViewHolder(channelInfoView: ChannelInfoView) : RecyclerView.ViewHolder(channelInfoView) {
        fun bindChannel(channelInfo: ChannelInfo) {
            (itemView as ChannelInfoView).showChannelInfo(channelInfo, onChannelClick)
        }
    }
}

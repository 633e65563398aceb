/*
 * Binds a list of ChannelInfo to RecyclerView rows, each row a ChannelInfoView built in code with
 * its description enabled. Assigning channels redraws every row, and each bind hands the current
 * onChannelClick to its row.
 */
package ru.synetix.mobile.view.user.profile.component.channel.followed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.channel.info.ChannelInfoView

class FollowedChannelsAdapter : RecyclerView.Adapter<FollowedChannelsAdapter.ViewHolder>() {

    var onChannelClick: ((Long) -> Unit)? = null

    var channels: List<ChannelInfo> = listOf()
        set(value) {
            field = value
            // Any new list triggers a full rebind, which is also how a changed onChannelClick
            // reaches rows already on screen.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ChannelInfoView(parent.context).apply {
            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            hasDescription = true
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindChannel(channels[position])
    }

    override fun getItemCount() = channels.size

    inner class ViewHolder(channelInfoView: ChannelInfoView) : RecyclerView.ViewHolder(channelInfoView) {

        fun bindChannel(channelInfo: ChannelInfo) {
            itemView.run {
                // The cast holds because onCreateViewHolder only ever creates ChannelInfoView
                // items.
                this as ChannelInfoView
                showChannelInfo(channelInfo, onChannelClick ?: {})
                // Puts the channel id on the row, so id 42 gives followChannelId:42.
                contentDescription = "followChannelId:${channelInfo.id}"
            }
        }
    }

}

/*
 * Adapter item that shows a static row from view_channel_info_placeholder; the inflated layout
 * needs no data, so onBind is empty.
 */
package ru.synetix.mobile.view.user.followed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate.DelegateAdapter

class FollowedChannelPlaceholderItem(
    private val itemViewType: Int
) : DelegateAdapter.DelegateItem<RecyclerView.ViewHolder>() {
    override fun getItemViewType(): Int = itemViewType

    override fun onBind(holder: RecyclerView.ViewHolder) {
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_channel_info_placeholder, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }
}

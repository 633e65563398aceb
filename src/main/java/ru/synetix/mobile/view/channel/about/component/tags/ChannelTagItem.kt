/*
 * Wraps one Tag as a DelegateAdapter item: it reports the view type given at construction,
 * inflates fragment_channel_tag for new holders and writes the tag's name into the holder on bind.
 */
package ru.synetix.mobile.view.channel.about.component.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.view.common.adapter.delegate.DelegateAdapter

class ChannelTagItem(
    private val itemViewType: Int,
    val tag: Tag,
) : DelegateAdapter.DelegateItem<ChannelTagItem.ViewHolder>() {

    override fun getItemViewType(): Int = itemViewType

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches holder views itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_channel_tag, parent, false)

        return ViewHolder(view)
    }

    override fun onBind(holder: ViewHolder) {
        holder.bind(tag)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The cast requires fragment_channel_tag's root to be a TextView; any other root type
         * throws ClassCastException on bind.
         */
        fun bind(tag: Tag) {
            (itemView as TextView).text = tag.name
        }
    }
}

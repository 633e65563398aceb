/*
 * A list row that shows the item_progress_bar layout and has nothing to bind; the caller gives its
 * view type, so several instances can share one type.
 */
package ru.synetix.mobile.view.common.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R

class ProgressBarItem(private val viewType: Int) : DelegateAdapter.DelegateItem<ProgressBarItem.ViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(
                        parent.context
                ).inflate(R.layout.item_progress_bar, parent, false)
        )
    }

    override fun getItemViewType(): Int = viewType

    override fun onBind(holder: ViewHolder) {}

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

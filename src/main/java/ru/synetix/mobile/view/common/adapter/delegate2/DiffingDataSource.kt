/*
 * Holds a flat list of items for an adapter and, when the list is replaced, reports the change as
 * a DiffUtil result. Callers pass a whole new list to setItems, and the class compares it with the
 * previous list and hands the computed diff to the update listener.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

import androidx.recyclerview.widget.DiffUtil

class DiffingDataSource(vararg items: Any) : DataSourceContract {

    private var items: List<Any> = items.asList()

    /**
     * Takes the old list before it is replaced, so the diff runs from the previous contents to the
     * new ones.
     */
    fun setItems(items: List<Any>) {
        val diffCallback = DiffCallback(this.items, items)

        this.items = items

        // With no update listener set, the safe call skips the argument, so no diff is computed at
        // all. The diff is computed on the calling thread.
        updateListener?.invoke(DiffUtil.calculateDiff(diffCallback))
    }

    private var updateListener: ((DiffUtil.DiffResult) -> Unit)? = null

    fun setUpdateListener(listener: (DiffUtil.DiffResult) -> Unit) {
        updateListener = listener
    }

    private var listener: DataSourceListener? = null

    override fun setListener(listener: DataSourceListener?) {
        this.listener = listener
    }

    override fun getItem(position: Int): Any =
        items[position]

    override fun getItemCount(): Int =
        items.size

    /**
     * Both checks below use equals, so an item whose value changes shows up as a removal plus an
     * insertion, not as a change in place.
     */
    private class DiffCallback(
        val oldList: List<Any>,
        val newList: List<Any>
    ) : DiffUtil.Callback() {

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun getOldListSize(): Int =
            oldList.size

        override fun getNewListSize(): Int =
            newList.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }

}

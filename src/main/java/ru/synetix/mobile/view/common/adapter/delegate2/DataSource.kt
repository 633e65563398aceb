/*
 * Holds a mutable list of items for one child adapter and reports every change to an optional
 * listener. Hiding keeps the items but reports a count of zero. show, hide and setItems announce a
 * full refresh, while the other mutators report the exact inserted, removed or changed range in
 * local positions.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

open class DataSource(vararg items: Any?): DataSourceContract {

    var isHidden = false
        private set

    /**
     * A copy of the vararg items, so later changes do not touch the caller's array.
     */
    private var currentItems = items.toMutableList()
    private var listener: DataSourceListener? = null

    override fun setListener(listener: DataSourceListener?) {
        this.listener = listener
    }

    override fun getItem(position: Int): Any? {
        return currentItems[position]
    }

    override fun getItemCount(): Int {
        return if (isHidden) 0 else currentItems.size
    }

    /**
     * Returns the last index, or 0 for an empty list: lastIndex -1 becomes null and then 0.
     */
    open fun lastIndex() = currentItems.lastIndex.let { if (it >= 0) it else null } ?: 0

    fun show() {
        isHidden = false
        listener?.onDataSetChanged()
    }

    fun hide() {
        isHidden = true
        listener?.onDataSetChanged()
    }

    fun <T : Any> setItems(items: List<T>) {
        currentItems = items.toMutableList()
        listener?.onDataSetChanged()
    }

    fun <T : Any> addItem(item: T) {
        currentItems.add(item)
        // After the add the list is non-empty, so lastIndex points at the new item.
        onItemsInserted(lastIndex(), 1)
    }

    fun <T : Any> addItem(position: Int, item: T) {
        currentItems.add(position, item)
        onItemsInserted(position, 1)
    }

    fun <T : Any> addItems(items: List<T>) {
        if (items.isEmpty()) {
            return
        }

        val pos = currentItems.size
        currentItems.addAll(items)
        // Skipped while hidden, as the reported count is 0 and nothing visible changed.
        if (!isHidden) {
            onItemsInserted(pos, items.size)
        }
    }

    fun <T : Any> addItems(position: Int, items: List<T>) {
        if (items.isEmpty()) {
            return
        }

        currentItems.addAll(position, items)
        onItemsInserted(position, items.size)
    }

    fun <T : Any> appendToEnd(items: List<T>) {
        if (items.isEmpty()) {
            return
        }

        if (currentItems.isEmpty()) {
            currentItems.addAll(items)
            if (!isHidden) onItemsInserted(0, items.size)
        } else {
            // Inserts before the current last item
            val pos = currentItems.lastIndex
            // With [a, b, f] and items [x], pos is 2 and the list becomes [a, b, x, f].
            currentItems.addAll(pos, items)
            if (!isHidden) onItemsInserted(pos, items.size)
        }
    }

    fun <T : Any> removeItem(item: T) {
        val index = indexOf(item)
        if (index != -1) {
            removeItemAt(index)
        }
    }

    fun removeItems(predicate: (Int, Any?) -> Boolean) {
        // Walks from the highest index down so each removal leaves the lower indices, still to be
        // tested, unchanged; the predicate sees the original indices.
        currentItems.withIndex().reversed().forEach { (index, item) ->
            if (predicate(index, item)) {
                removeItemAt(index)
            }
        }
    }

    fun <T : Any> changeItem(position: Int, newItem: T) {
        // A position equal to size appends; any other out-of-range position is ignored.
        if (position in 0 until currentItems.size) {
            currentItems[position] = newItem
            onItemChanged(position)
        } else if (position == currentItems.size) {
            currentItems.add(newItem)
            onItemsInserted(position, 1)
        }
    }

    fun <T : Any> contains(item: T) = currentItems.contains(item)

    fun <T : Any> contains(items: List<T>) = currentItems.containsAll(items)

    fun contains(predicate: (Any?) -> Boolean) = currentItems.any(predicate)

    fun clear() {
        val currentSize = currentItems.size
        currentItems.clear()
        // Reports the whole former range, even for an empty list, where the count is 0.
        onItemsRemoved(0, currentSize)
    }

    protected fun <T : Any> indexOf(item: T) = currentItems.indexOf(item)

    protected open fun onItemsInserted(position: Int, count: Int) {
        listener?.onItemsInserted(position, count)
    }

    protected open fun onItemsRemoved(position: Int, count: Int) {
        listener?.onItemsRemoved(position, count)
    }

    protected open fun onItemChanged(position: Int) {
        listener?.onItemChanged(position)
    }

    private fun removeItemAt(position: Int) {
        currentItems.removeAt(position)
        onItemsRemoved(position, 1)
    }
}

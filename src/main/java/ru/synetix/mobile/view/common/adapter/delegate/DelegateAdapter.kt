/*
 * Holds a list of items that each give their own view type, create their own view holder and bind
 * themselves, and serves them to a RecyclerView. The add and remove methods change the list, then
 * report the affected range through the open onItemsInserted and onItemsRemoved hooks, which
 * notify RecyclerView and let subclasses track positions. setItems replaces the whole list and
 * calls notifyDataSetChanged directly, without those hooks.
 */
package ru.synetix.mobile.view.common.adapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.util.extension.view.lastIndex

open class DelegateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //список элементов-делегатов адаптера
    private var delegateItems: MutableList<DelegateItem<RecyclerView.ViewHolder>> = mutableListOf()

    final override fun getItemCount(): Int = delegateItems.size

    final override fun getItemViewType(position: Int): Int {
        return delegateItems[position].getItemViewType()
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The first item whose view type equals viewType creates the holder, so every item sharing
        // a view type must produce the same kind of holder; first throws NoSuchElementException
        // when none matches.
        return delegateItems.first { it.getItemViewType() == viewType }.createViewHolder(parent)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateItems[position].onBind(holder)
    }

    fun setItems(items: List<DelegateItem<RecyclerView.ViewHolder>>) {
        this.delegateItems = items.toMutableList()
        notifyDataSetChanged()
    }

    fun addItem(item: DelegateItem<RecyclerView.ViewHolder>) {
        delegateItems.add(item)
        onItemsInserted(lastIndex(), 1)
    }

    fun addItem(position: Int, item: DelegateItem<RecyclerView.ViewHolder>) {
        delegateItems.add(position, item)
        onItemsInserted(position, 1)
    }

    fun addItems(items: List<DelegateItem<RecyclerView.ViewHolder>>) {
        // Captured before addAll so it is the index of the first new item: with 5 items and 3
        // added, the range reported is position 5, count 3.
        val itemsBeforeCount = itemCount
        delegateItems.addAll(items)
        onItemsInserted(itemsBeforeCount, items.size)
    }

    fun addItems(position: Int, items: List<DelegateItem<RecyclerView.ViewHolder>>) {
        delegateItems.addAll(position, items)
        onItemsInserted(position, items.size)
    }

    fun removeItem(item: DelegateItem<RecyclerView.ViewHolder>) {
        // indexOf compares with equals, so only the first matching entry is removed, and nothing
        // happens when the item is absent.
        delegateItems.indexOf(item).takeIf { it != -1 }?.let {
            delegateItems.removeAt(it)
            onItemsRemoved(it, 1)
        }
    }

    protected fun indexOf(item: DelegateItem<RecyclerView.ViewHolder>): Int? = delegateItems.indexOf(item).takeIf { it != -1 }

    open fun onItemsInserted(position: Int, count: Int) {
        notifyItemRangeInserted(position, count)
    }

    open fun onItemsRemoved(position: Int, count: Int) {
        notifyItemRangeRemoved(position, count)
    }


    /*
    * элемент списка, который сам создаёт свой вью-холдер и связывает с ним данные.
    * */
    abstract class DelegateItem<ViewHolder : RecyclerView.ViewHolder> {

        /**
         * The unchecked cast lets items with specific holder types share the adapter's list; it
         * relies on onBind receiving a holder created by an item of the same view type.
         */
        @Suppress("UNCHECKED_CAST")
        fun get(): DelegateItem<RecyclerView.ViewHolder> = this as DelegateItem<RecyclerView.ViewHolder>

        /*
         * метод создания вью-холдера этого элемента
         * */
        abstract fun createViewHolder(parent: ViewGroup): ViewHolder

        abstract fun getItemViewType(): Int

        /*
        * связывание данных элемента с вью-холдером
        * */
        abstract fun onBind(holder: ViewHolder)
    }

}

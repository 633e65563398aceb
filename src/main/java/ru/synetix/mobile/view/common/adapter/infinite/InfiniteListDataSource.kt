/*
 * Makes a finite data source look endless by reporting a huge count and wrapping positions onto
 * the real items.
 */
package ru.synetix.mobile.view.common.adapter.infinite

import ru.synetix.mobile.view.common.adapter.delegate2.DataSource

class InfiniteListDataSource : DataSource() {
    val naturalItemCount get() = super.getItemCount()

    override fun getItemCount() =
        if (super.getItemCount() == 0)
            0
        else
            Int.MAX_VALUE

    /**
     * Starts in the middle so the user can scroll both ways. For example, Int.MAX_VALUE / 2 is
     * 1073741823, which maps to item 1 of 2.
     */
    val firstItemPosition get() = getItemCount() / 2

    /**
     * Wraps the position with modulo over the real count.
     */
    override fun getItem(position: Int) =
        super.getItem(position % super.getItemCount())
}

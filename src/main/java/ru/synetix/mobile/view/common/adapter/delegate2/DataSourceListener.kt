/*
 * Receives changes from a data source, with positions local to that source.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

interface DataSourceListener {
    fun onItemsInserted(position: Int, count: Int)
    fun onItemsRemoved(position: Int, count: Int)
    fun onItemChanged(position: Int)
    fun onDataSetChanged()
}

/*
 * Read access to a child adapter's items, plus a hook for its change listener.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

interface DataSourceContract {
    fun setListener(listener: DataSourceListener?)
    fun getItem(position: Int): Any?
    fun getItemCount(): Int

    operator fun get(position: Int): Any? {
        return getItem(position)
    }
}

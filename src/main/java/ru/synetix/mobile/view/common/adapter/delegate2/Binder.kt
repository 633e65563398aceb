/*
 * Binds an item to a view from outside the view itself.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

interface Binder<in Item : Any, in View : Bindable<Item>> {
    fun bind(item: Item, view: View)
}

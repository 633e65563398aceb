/*
 * Contract for views that display a single item of type T.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

interface Bindable<in T : Any> {
    fun bind(item: T)
}

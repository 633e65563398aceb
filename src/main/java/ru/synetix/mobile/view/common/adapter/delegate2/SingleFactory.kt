/*
 * Factory that hands out one view instance that was built beforehand.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

import android.content.Context

class SingleFactory<Item : Any, View : Bindable<Item>>(private val view: View) : Factory<Item, View> {
    /**
     * Ignores the context and returns the same view object on every call.
     */
    override fun create(context: Context): View =
        view
}

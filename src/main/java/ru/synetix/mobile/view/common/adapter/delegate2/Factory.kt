/*
 * Builds a Bindable view for items of type Item from a Context.
 */
package ru.synetix.mobile.view.common.adapter.delegate2

import android.content.Context

interface Factory<Item : Any, View : Bindable<Item>> {
    fun create(context: Context): View
}

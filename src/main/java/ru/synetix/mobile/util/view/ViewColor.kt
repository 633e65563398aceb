/*
 * A color that is either an already resolved int or a color resource. get resolves it against a
 * context, and invoke passes the resolved int to a continuation and returns that continuation's
 * result.
 */
package ru.synetix.mobile.util.view

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

sealed class ViewColor {

    data class Resolved(val value: Int) : ViewColor()

    data class Resource(@ColorRes val resource: Int) : ViewColor()

    operator fun <R> invoke(
        context: Context,
        continuation: (Int) -> R
    ): R {
        return continuation(get(context))
    }

    fun get(context: Context): Int {
        return when (this) {
            is Resolved -> value
            is Resource -> ContextCompat.getColor(context, resource)
        }
    }
}

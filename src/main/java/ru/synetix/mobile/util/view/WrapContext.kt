/*
 * Adapts any Context to Contextful by returning it unchanged.
 */
package ru.synetix.mobile.util.view

import android.content.Context

class WrapContext(private val context: Context) : Contextful {
    override fun requireContext(): Context = context
}

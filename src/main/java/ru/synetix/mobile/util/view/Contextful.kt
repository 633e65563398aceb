package ru.synetix.mobile.util.view

import android.content.Context

/**
 * Lets helpers such as colorRes work on anything that can supply a Context.
 */
interface Contextful {

    fun requireContext(): Context
}

/**
 * Wraps given context to transform it to [Contextful]. Useful in for [RecyclerView.ViewHolder].
 */
fun wrap(context: Context) = WrapContext(context)

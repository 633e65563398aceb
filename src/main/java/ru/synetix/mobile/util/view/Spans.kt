/*
 * Runs the builder block on a new emitter bound to requireContext().
 */
package ru.synetix.mobile.util.view

import android.text.Spannable

fun Contextful.span(builderF: SpannableBuilder.() -> Unit): Spannable {
    return SpannableEmitter(requireContext())
        .apply(builderF)
        .emit()
}

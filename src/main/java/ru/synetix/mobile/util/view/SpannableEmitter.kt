/*
 * Exposes the accumulated text; emit returns the live builder, not a copy.
 */
package ru.synetix.mobile.util.view

import android.content.Context
import android.text.Spannable

class SpannableEmitter(ctx: Context) : SpannableBuilder(ctx) {

    fun emit(): Spannable {
        return builder
    }
}

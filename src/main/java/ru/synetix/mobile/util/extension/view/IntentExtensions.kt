/*
 * Starts the receiver intent as an activity from the given context.
 */
package ru.synetix.mobile.util.extension.view

import android.content.Context
import android.content.Intent

fun Intent.launch(from: Context) {
    from.startActivity(this)
}

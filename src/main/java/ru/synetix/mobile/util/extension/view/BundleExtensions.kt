/*
 * Builds a new Bundle and fills it with the given block.
 */
package ru.synetix.mobile.util.extension.view

import android.os.Bundle

inline fun bundle(
    context: Bundle.() -> Unit
): Bundle {
    return Bundle().apply(context)
}

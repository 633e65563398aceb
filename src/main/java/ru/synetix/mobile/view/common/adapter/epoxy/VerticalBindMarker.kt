/*
 * Zero-content view whose binding runs a callback, so a list can react when this marker is bound.
 */
package ru.synetix.mobile.view.common.adapter.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.View

class VerticalBindMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Runs the trigger on every bind, so it fires again each time the marker is rebound.
     */
    fun bind(trigger: (() -> Unit)?) {
        trigger?.invoke()
    }

    object Item
}

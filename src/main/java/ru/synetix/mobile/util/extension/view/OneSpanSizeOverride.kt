/*
 * Supplies an Epoxy span size callback that gives every item exactly one span, whatever the total
 * span count, position or item count.
 */
package ru.synetix.mobile.util.extension.view

import com.airbnb.epoxy.EpoxyModel

object OneSpanSizeOverride : EpoxyModel.SpanSizeOverrideCallback {
    override fun getSpanSize(
        totalSpanCount: Int,
        position: Int,
        itemCount: Int
    ) = 1
}

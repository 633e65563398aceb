/*
 * Turns pager scroll progress into the extra alpha of the gifts overlay.
 */
package ru.synetix.mobile.view.stream

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import ru.synetix.mobile.R
import ru.synetix.mobile.view.stream.gifts.GiftsView

private class StreamInitializerInitPager2(private val initializer: StreamFragment.StreamInitializer)
    : Lambda<Unit>(2), Function2<Int, Float, Unit> {
    // Fades the gifts overlay out while scrolling away from the first page
    override fun invoke(position: Int, positionOffsetValue: Float) = with(initializer) {
        // On page 0 the alpha is 1 minus the offset, so an offset of 0.25 gives 0.75; on any later
        // page it is 0. The fragment view must exist, or the !! throws.
        fragment.view!!.findViewById<GiftsView>(R.id.gifts_overlay).extraAlpha = (
                (1f - positionOffsetValue).takeIf { position == 0 } ?: 0f
        )
    }
}

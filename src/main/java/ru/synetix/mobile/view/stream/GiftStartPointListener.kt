/*
 * Recomputes the gifts view's start point on each layout of the observed view by passing the
 * view's new width and height to the initializer; this runs even when the size is unchanged.
 */
package ru.synetix.mobile.view.stream

import android.view.View
import ru.synetix.mobile.view.stream.gifts.GiftsView

class GiftStartPointListener(
    private val giftsView: GiftsView,
    private val initializer: StreamFragment.StreamInitializer
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        giftsView.giftStartPoint = (initializer.calculateGiftStartPoint(
                right - left,
                bottom - top
        ))
    }
}

/*
 * Passes each touch to the video content frame, then reports it as consumed only if the collapse
 * processor exists and handles the event.
 */
package ru.synetix.mobile.view.stream

import android.view.MotionEvent
import android.widget.FrameLayout
import ru.synetix.mobile.R

class StreamTouchHandler(
    private val initializer: StreamFragment.StreamInitializer
) : (MotionEvent) -> Boolean {
    override fun invoke(ev: MotionEvent): Boolean {
        initializer.fragment.requireView().findViewById<FrameLayout>(R.id.stream_video_content)!!.dispatchTouchEvent(ev)
        return initializer.fragment.collapseProcessor?.onTouchEvent(ev) ?: false
    }
}

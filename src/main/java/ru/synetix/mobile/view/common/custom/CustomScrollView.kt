/*
 * Reports when scrolling starts and stops, which the base scroll view's callbacks do not do
 * directly. The first scroll change after an idle period fires onStartScroll and schedules a check
 * runnable. Every later change only refreshes the timestamp. The runnable keeps re-posting itself
 * until more than STATE_CHECK_DELAY ms pass with no change, then resets the timestamp and fires
 * onStopScroll.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet

class CustomScrollView : LockableScrollView {

    companion object {
        @SuppressWarnings("MagicNumber")
        private const val STATE_CHECK_DELAY = 100L
        private const val UNDEFINED = -1L
    }

    override var isScrollable = true
    /**
     * Holds the time of the latest scroll change, or UNDEFINED while idle. It is shared with the
     * check runnable.
     */
    private var lastScrollUpdate = UNDEFINED
    var onScrollStateListener: OnScrollStateListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // The check runs before the timestamp update, so only one runnable is pending per scroll
        // burst.
        if (lastScrollUpdate == UNDEFINED) {
            onScrollStateListener?.onStartScroll()
            postDelayed(CheckScrollStateRunnable(), STATE_CHECK_DELAY)
        }

        lastScrollUpdate = System.currentTimeMillis()
    }

    interface OnScrollStateListener {
        /**
         * The empty default bodies let a listener override only the event it needs.
         */
        fun onStartScroll() {}
        fun onStopScroll() {}
    }

    private inner class CheckScrollStateRunnable : Runnable {
        override fun run() {
            val currentFinishTime = System.currentTimeMillis()
            // For example, with the last change at 1000 ms, a check at 1100 gives 100, which is
            // not greater than 100, so the runnable re-posts; a check at 1200 gives 200 and fires
            // stop.
            if (currentFinishTime - lastScrollUpdate > STATE_CHECK_DELAY) {
                lastScrollUpdate = UNDEFINED
                onScrollStateListener?.onStopScroll()
            } else {
                postDelayed(this, STATE_CHECK_DELAY)
            }
        }
    }


}

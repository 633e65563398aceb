/*
 * Responds to height changes of the observed view. If a collapse processor already exists, it gets
 * the new stream dimensions; otherwise one is created, stored on the fragment and added as a
 * lifecycle observer.
 */
package ru.synetix.mobile.view.stream

import android.view.View
import androidx.lifecycle.LifecycleObserver

class CollapseMaskLayoutListener(
    private val initializer: StreamFragment.StreamInitializer
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Only height changes count, so a change in width alone does nothing.
        if (bottom - top != oldBottom - oldTop) {
            initializer.fragment.collapseProcessor?.run {
                updateStreamDimens(initializer.fragment.getStreamDimension())
            } ?: initializer.fragment.run {
                val processor = createCollapseProcessor()
                collapseProcessor = processor

                lifecycle.addObserver(processor as LifecycleObserver)

                if (collapseWhenPossible) {
                    processor.collapse(false)
                }
            }
        }
    }
}

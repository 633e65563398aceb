/*
 * Resizes the player whenever the observed view's height changes, passing whether the keyboard is
 * visible.
 */
package ru.synetix.mobile.view.stream

import android.view.View

private class StreamInitializerInitPlayerSizeListener1(private val initializer: StreamFragment.StreamInitializer)
    : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                                oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Only height counts, so moving from 0..100 to 10..110 keeps a height of 100 and is
        // ignored.
        if ((bottom - top) != (oldBottom - oldTop))
            with(initializer.fragment) { updatePlayerSize(state.isKeyboardVisible()) }
    }
}

/*
 * When the keyboard opens, sizes the substrate view to the keyboard height and requests a new
 * layout; on close the substrate keeps its last height. In both cases the presenter gets the new
 * visibility.
 */
package ru.synetix.mobile.view.stream

import android.view.View
import ru.synetix.mobile.R

class KeyboardVisibilityHandler(
    private val initializer: StreamFragment.StreamInitializer
) : (Boolean, Int) -> Unit {
    override fun invoke(open: Boolean, height: Int) {
        initializer.fragment.requireView().findViewById<View>(R.id.stream_keyboard_substrate)?.takeIf {
            open
        }?.also {
            it.layoutParams.height = height
        }?.requestLayout()

        initializer.fragment.presenter.mutation(StreamMutation.KeyboardVisibilityChanged(open))
    }
}

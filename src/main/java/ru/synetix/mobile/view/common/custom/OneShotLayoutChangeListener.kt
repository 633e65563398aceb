package ru.synetix.mobile.view.common.custom

import android.view.View

/**
 * Runs the action on the first layout change of the view and then removes itself.
 */
class OneShotLayoutChangeListener(
    private val view: View,
    private val onLayoutAction: () -> Unit
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        onLayoutAction()
    }
}

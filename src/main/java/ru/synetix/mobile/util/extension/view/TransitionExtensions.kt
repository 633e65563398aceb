/*
 * One-shot listener helpers for two animation APIs: each registers a listener that runs the
 * callback once and then removes itself from the transition it was added to.
 */
package ru.synetix.mobile.util.extension.view

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

/**
 * Cancel and end share one path, so the callback runs once whichever way the transition finishes;
 * removing the adapter stops a later end from calling it again.
 */
fun Transition.addEndCancelListener(listener: () -> Unit) = addListener(object : TransitionListenerAdapter() {
    override fun onTransitionCancel(transition: Transition) {
        listener()
        removeListener(this)
    }

    override fun onTransitionEnd(transition: Transition) {
        listener()
        removeListener(this)
    }
})

/**
 * Fires after the first endTransition callback of any view or transition type, which may come
 * before other changes in the same container finish.
 */
fun LayoutTransition.addEndListener(listener: () -> Unit) {
    addTransitionListener(object : LayoutTransition.TransitionListener {
        override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
            listener()
            removeTransitionListener(this)
        }
        override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {}
    })
}

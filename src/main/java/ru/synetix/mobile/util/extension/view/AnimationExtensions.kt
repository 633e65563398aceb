/*
 * Adds completion callbacks to view animators and object animators that run the same lambda on end
 * or on cancel, and provides a cosine easing curve. The view version replaces the animator's
 * single listener, while the Animator version adds one more.
 */
package ru.synetix.mobile.util.extension.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import kotlin.math.PI
import kotlin.math.cos

inline fun ViewPropertyAnimator.onAnimationEnd(
    crossinline f: () -> Unit,
) = setListener(
    object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            f()
        }

        override fun onAnimationCancel(animation: Animator) {
            f()
        }
    }
)

inline fun Animator.onAnimationEnd(
    crossinline f: () -> Unit,
) = addListener(
    object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            f()
        }

        override fun onAnimationCancel(animation: Animator) {
            f()
        }
    }
)

/**
 * Cosine ease from 0 to 1. Input 0 gives cos(π) = -1, so 0. Input 0.5 gives 0.5. Input 1 gives
 * cos(2π) = 1, so 1.
 */
fun accelerateDecelerate(input: Float): Float {
    return cos((input + 1) * PI).toFloat() / 2.0f + 0.5f
}

/*
 * Runs a shared-element enter animation for a fragment on a full-screen overlay. On transition
 * start it adds a clickable overlay and hides each target view that is found. It then fills the
 * matching SharingInfo with overlay-relative geometry, the target and a new placeholder view, and
 * starts the animator. Pause and resume go to the animator. End or cancel stops it, shows the
 * views again, removes the overlays and detaches this listener.
 */
package ru.synetix.mobile.util.view

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.transition.Transition

import ru.synetix.mobile.util.extension.view.getRectOnScreen
import ru.synetix.mobile.util.extension.view.invisible
import ru.synetix.mobile.util.extension.view.show

internal class EnterTransitionListener(
    private val fragment: Fragment,
    private val sourceViewToTargetId: Map<View, Int>,
    private val sourceViewToSharingInfo: Map<View, SharingInfo>,
    private val animator: Animator
) : Transition.TransitionListener {

    /**
     * Set while an overlay is attached and cleared in end, so a repeated end finds nothing to
     * remove.
     */
    private var fullScreenOverlay: FrameLayout? = null

    override fun onTransitionEnd(transition: Transition) {
        end()
    }

    override fun onTransitionResume(transition: Transition) {
        animator.resume()
    }

    override fun onTransitionPause(transition: Transition) {
        animator.pause()
    }

    override fun onTransitionCancel(transition: Transition) {
        end()
    }

    override fun onTransitionStart(transition: Transition) {
        addOverlay()?.run {
            fullScreenOverlay = this
            val overlayRect = getRectOnScreen()
            for ((sourceView, targetId) in sourceViewToTargetId) {
                // Pairs whose target id is not found in the fragment's view are skipped and get no
                // sharing view.
                val targetView = fragment.view?.findViewById<View>(targetId) ?: continue
                targetView.invisible()
                val sharingInfo = sourceViewToSharingInfo[sourceView] ?: continue
                // Offset works in place. Screen (100,300) with the overlay at (0,80) becomes
                // (100,220), so each SharingInfo expects this shift only once.
                sharingInfo.sourceRect.offset(-overlayRect.left, -overlayRect.top)
                sharingInfo.overlayRect = overlayRect
                sharingInfo.targetView = targetView
                sharingInfo.sharingView = View(fragment.context).apply {
                    pivotX = 0F
                    pivotY = 0F
                }
                addView(
                    sharingInfo.sharingView,
                    FrameLayout.LayoutParams(sharingInfo.sourceRect.width(), sharingInfo.sourceRect.height())
                )
            }
            animator.start()
        }
    }

    /**
     * The cast of fragment.enterTransition requires it to be an androidx Transition; otherwise end
     * throws.
     */
    private fun end() {
        animator.cancel()
        for ((sourceView, sharingInfo) in sourceViewToSharingInfo) {
            sourceView.show()
            sharingInfo.targetView?.show()
            // The overlay holding the sharing view is detached from its parent.
            val overlay = sharingInfo.sharingView?.parent as? View
            (overlay?.parent as? ViewGroup)?.removeView(overlay)
            sharingInfo.sharingView?.parent?.parent
        }
        fullScreenOverlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        fullScreenOverlay = null
        (fragment.enterTransition as Transition).removeListener(this)
    }

    /**
     * Returns null when the fragment has no context, and then start does nothing. Clickable so
     * taps do not reach the views underneath.
     */
    private fun addOverlay(): FrameLayout? = fragment.context?.let {
        val overlay = FrameLayout(it).apply {
            this.isClickable = true
        }
        fragment.activity?.addContentView(
            overlay,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        overlay
    }
}

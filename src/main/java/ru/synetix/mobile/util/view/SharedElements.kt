/*
 * Animates views of the current screen toward their counterparts in an entering fragment.
 * addSharedElements records each source view's on-screen rect when it is called. It then builds a
 * 0-to-1 animator with the enter transition's duration and hands it, with the shared map, to
 * EnterTransitionListener on that transition. On each frame, entries that have both a sharing view
 * and a target view get a target snapshot as their background, and the update callback positions
 * the sharing view.
 */
package ru.synetix.mobile.util.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.transition.Transition
import ru.synetix.mobile.util.extension.view.getRectOnScreen
import ru.synetix.mobile.util.extension.view.invisible
import ru.synetix.mobile.util.extension.view.toBitmap

fun Fragment.addSharedElements(
    sourceViewToTargetId: Map<View, Int>,
    onSharingElementUpdate: (sharingView: View, sourceRect: Rect, targetRect: Rect, fraction: Float) -> Unit = defaultSharingListener
) {
    (enterTransition as? Transition)?.let { transition ->
        val sharingMap = LinkedHashMap<View, SharingInfo>(sourceViewToTargetId.size).apply {
            // Only sourceRect is known here. An entry is skipped on every frame until its
            // sharingView and targetView are both set, and from then on its overlayRect must be
            // set too, or the !! below throws.
            sourceViewToTargetId.keys.forEach {
                val rect = it.getRectOnScreen()
                put(it, SharingInfo(sourceRect = rect))
            }
        }

        val animator = createSharedElementsAnimator(sharingMap, onSharingElementUpdate)
        transition.addListener(EnterTransitionListener(this, sourceViewToTargetId, sharingMap, animator))
    }
}

private fun Fragment.createSharedElementsAnimator(
    sourceViewToSharingInfo: Map<View, SharingInfo>,
    onSharingElementUpdate: (sharingView: View, sourceRect: Rect, targetRect: Rect, fraction: Float) -> Unit
): Animator {
    return ValueAnimator.ofFloat(0f, 1f).apply {
        duration = (enterTransition as Transition).duration
        addUpdateListener {
            val animatedValue = it.animatedValue as Float
            sourceViewToSharingInfo.forEach { (sourceView, sharingInfo) ->
                val targetView = sharingInfo.targetView
                val sharingView = sharingInfo.sharingView
                if (targetView != null && sharingView != null) {
                    // This check runs before any capture, so the source view stays visible on the
                    // first frame that snapshots the target and is hidden from the next frame on.
                    if (sharingInfo.targetBitmap != null) {
                        sourceView.invisible()
                    }
                    // Re-capture the target snapshot whenever its size no longer matches the cached bitmap
                    if (!(targetView.width == sharingInfo.targetBitmap?.width && targetView.height == sharingInfo.targetBitmap?.height)) {
                        // A null bitmap never matches, so this block runs on the first frame and
                        // again after any target resize. Subtracting the overlay's top-left turns
                        // screen coordinates into overlay coordinates: a target at (300, 500) with
                        // the overlay at (0, 80) gives (300, 420).
                        val offsetX = sharingInfo.overlayRect!!.left
                        val offsetY = sharingInfo.overlayRect!!.top

                        sharingInfo.targetRect = targetView.getRectOnScreen().apply { offset(-offsetX, -offsetY) }
                        sharingInfo.targetBitmap = targetView.toBitmap()
                        sharingView.background = BitmapDrawable(resources, sharingInfo.targetBitmap!!)
                    }

                    onSharingElementUpdate(
                        sharingView,
                        sharingInfo.sourceRect,
                        sharingInfo.targetRect!!,
                        animatedValue
                    )
                }
            }
        }
    }
}

/**
 * Position and scale are blended linearly. With source left 0 and width 100, target left 40 and
 * width 200, and fraction 0.5, x is 20 and scaleX is 1 + (2 - 1) * 0.5 = 1.5.
 */
private val defaultSharingListener: (View, Rect, Rect, Float) -> Unit = { sharingView, sourceRect, targetRect, fraction ->
    sharingView.x = sourceRect.left + (targetRect.left - sourceRect.left) * fraction
    sharingView.y = sourceRect.top + (targetRect.top - sourceRect.top) * fraction

    sharingView.scaleX = 1f + (targetRect.width().toFloat() / sourceRect.width() - 1f) * fraction
    sharingView.scaleY = 1f + (targetRect.height().toFloat() / sourceRect.height() - 1f) * fraction
}

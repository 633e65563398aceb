/*
 * Animates RecyclerView item adds and removes through the subclass hooks, and leaves moves and
 * changes to DefaultItemAnimator. animateAdd and animateRemove only queue holders.
 * runPendingAnimations moves them to running lists, calls the hook and runs the view's animator. A
 * holder leaves its running list when its animation ends or when endAnimation takes it out, and
 * the finish is reported by whichever gets there first.
 */
package ru.synetix.mobile.view.common.itemanimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator whose subclasses only say how an item enters (add) and leaves (remove): each
 * sets the start values on the view and starts view.animate() towards the end values. This
 * class runs those animations with itemAnimationDuration, reports them finished to RecyclerView
 * and restores the view afterwards. Moves and changes are animated as by DefaultItemAnimator.
 */
abstract class BaseItemAnimator : DefaultItemAnimator() {

    /**
     * Milliseconds given to ViewPropertyAnimator for each add and remove run here.
     */
    abstract val itemAnimationDuration: Long

    /**
     * Starts the leaving animation of the view with view.animate().
     */
    abstract fun remove(itemView: View)

    /**
     * Sets the starting values and starts the entering animation with view.animate().
     */
    abstract fun add(itemView: View)

    /**
     * Holders wait here from animateAdd or animateRemove until runPendingAnimations. The running
     * lists keep them until their finish has been reported.
     */
    private val pendingAdds = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingRemoves = mutableListOf<RecyclerView.ViewHolder>()
    private val runningAdds = mutableListOf<RecyclerView.ViewHolder>()
    private val runningRemoves = mutableListOf<RecyclerView.ViewHolder>()

    /**
     * Returning true asks RecyclerView to call runPendingAnimations later. endAnimation first
     * settles anything still running on the holder.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        pendingRemoves.add(holder)
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        add(holder.itemView)
        // add has set the start values and begun animating. Cancelling keeps the view at those
        // start values until the batch really starts.
        holder.itemView.animate().cancel()
        pendingAdds.add(holder)
        return true
    }

    override fun runPendingAnimations() {
        // Copies and clears the queues before starting, so endAnimation on a holder of this batch
        // finds it only in a running list.
        val removes = pendingRemoves.toList()
        val adds = pendingAdds.toList()
        pendingRemoves.clear()
        pendingAdds.clear()

        removes.forEach { holder ->
            val view = holder.itemView
            runningRemoves.add(holder)
            remove(view)
            view.animate()
                .setDuration(itemAnimationDuration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        dispatchRemoveStarting(holder)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // view.animate() returns the same animator for this view each time. The
                        // listener is dropped so it stays out of later animations, such as a move
                        // run by the base class.
                        view.animate().setListener(null)
                        resetView(view)
                        // remove returns false if endAnimation already took the holder out, so the
                        // finish is not reported twice.
                        if (runningRemoves.remove(holder)) {
                            dispatchRemoveFinished(holder)
                            dispatchFinishedWhenDone()
                        }
                    }
                })
                .start()
        }

        adds.forEach { holder ->
            val view = holder.itemView
            runningAdds.add(holder)
            add(view)
            view.animate()
                .setDuration(itemAnimationDuration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        dispatchAddStarting(holder)
                    }

                    // A cancelled add would leave the view part way, so its properties go back to
                    // the defaults.
                    override fun onAnimationCancel(animation: Animator) {
                        resetView(view)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        view.animate().setListener(null)
                        if (runningAdds.remove(holder)) {
                            dispatchAddFinished(holder)
                            dispatchFinishedWhenDone()
                        }
                    }
                })
                .start()
        }

        // Starts the moves and changes the base class queued. Its own add and remove queues stay
        // empty, since the overrides above do not call super.
        super.runPendingAnimations()
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        if (pendingRemoves.remove(item)) {
            resetView(item.itemView)
            dispatchRemoveFinished(item)
        }
        if (pendingAdds.remove(item)) {
            resetView(item.itemView)
            dispatchAddFinished(item)
        }
        if (runningRemoves.remove(item)) {
            resetView(item.itemView)
            dispatchRemoveFinished(item)
        }
        if (runningAdds.remove(item)) {
            resetView(item.itemView)
            dispatchAddFinished(item)
        }
        super.endAnimation(item)
    }

    override fun endAnimations() {
        (pendingRemoves + runningRemoves + pendingAdds + runningAdds).toList().forEach { endAnimation(it) }
        super.endAnimations()
    }

    override fun isRunning(): Boolean =
        pendingAdds.isNotEmpty() || pendingRemoves.isNotEmpty() ||
            runningAdds.isNotEmpty() || runningRemoves.isNotEmpty() ||
            super.isRunning()

    private fun dispatchFinishedWhenDone() {
        // Example: with one remove and one add running, the remove ending leaves runningAdds
        // non-empty, so nothing is sent. When the add ends and the base class is idle, the call
        // goes out.
        if (!isRunning()) dispatchAnimationsFinished()
    }

    private fun resetView(view: View) {
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        view.scaleX = 1f
        view.scaleY = 1f
    }
}

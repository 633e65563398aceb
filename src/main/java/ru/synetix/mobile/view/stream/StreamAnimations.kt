/*
 * Drives the stream screen's animations: switching chat-only mode on and off, resizing the video
 * player and sliding the landscape stickers container. Each method is a StreamFragment extension
 * that finds its views through requireView(), so it may only be called while the fragment has a
 * view. The only state kept is the player-height animator, which each new height request cancels
 * and destroy() also cancels. Chat-only mode runs two transitions at once, timed so the video
 * block and the button move in opposite halves of ONLY_CHAT_ANIMATION_DURATION.
 */
package ru.synetix.mobile.view.stream

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP

import com.google.android.material.tabs.TabLayout

import ru.synetix.mobile.R
import ru.synetix.mobile.animations.reanimate
import ru.synetix.mobile.animations.runFor
import ru.synetix.mobile.animations.api.instant
import ru.synetix.mobile.animations.api.translationY
import ru.synetix.mobile.animations.core.Interpolators
import ru.synetix.mobile.animations.core.Seconds
import ru.synetix.mobile.util.extension.view.heightF
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.onAnimationEnd
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.view.updateConstraints
import ru.synetix.mobile.util.view.OneOf
import ru.synetix.mobile.view.stream.info.views.StreamInfoView

class StreamAnimations {

    /**
     * Kept so a later height request or destroy() can cancel the running animation; null until the
     * first height change.
     */
    private var playerSizeAnimator: ValueAnimator? = null

    /**
     * Both transitions start together, and their start delays split the 240 ms. Entering, the
     * video block moves in the first 120 ms and the button in the last 120 ms. Leaving, the order
     * is reversed.
     */
    fun StreamFragment.animateOnlyChat(onlyChat: Boolean) {
        startOnlyChatVideoTransition(onlyChat)
        startOnlyChatButtonTransition(onlyChat)
    }

    fun StreamFragment.animatePlayerHeight(targetHeight: Int) {
        // A zero height is animated to 1px and the player is hidden once the animation ends
        val newHeight = if (targetHeight == 0) 1 else targetHeight
        // Cancelling first stops an older animator from writing heights over this one. The new run
        // starts from the view's current height, so a request made mid-animation continues from,
        // say, 300 px rather than jumping.
        playerSizeAnimator?.cancel()

        val view = requireView().findViewById<FrameLayout>(R.id.stream_video_content)
        // This one params object is changed on every frame and assigned back, so each frame
        // triggers a new layout pass.
        val lp = view.layoutParams as ConstraintLayout.LayoutParams

        playerSizeAnimator = ValueAnimator.ofInt(
            requireView().findViewById<FrameLayout>(R.id.stream_video_content).height,
            newHeight
        ).apply {
            duration = PLAYER_HEIGHT_ANIMATION_DURATION
            addUpdateListener {
                requireView()
                    .findViewById<FrameLayout>(R.id.stream_video_content)
                    .apply {
                        lp.height = animatedValue as Int
                        layoutParams = lp
                    }
            }

            // Only a zero target adds the hide listener. Animator.cancel also calls
            // onAnimationEnd, so a cancelled collapse still hides the player.
            if (targetHeight == 0) {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        requireView()
                            .findViewById<FrameLayout>(R.id.stream_video_content)
                            .hide()
                    }
                })
            }

            start()
        }
    }

    /**
     * With an input container 200 px tall, showing slides the stickers from 200f to 0f. Hiding
     * slides them from 0f to 200f and then hides them.
     */
    fun StreamFragment.animateLandscapeStickersContainer(show: Boolean) {
        val startTranslation =
            if (show) {
                requireView()
                    .findViewById<FrameLayout>(R.id.stream_land_input_container)
                    .heightF
            } else {
                0f
            }
        val endTranslation =
            if (!show) {
                requireView()
                    .findViewById<FrameLayout>(R.id.stream_land_input_container)
                    .heightF
            } else {
                0f
            }
        // The start offset is set before the animation runs so the first frame does not jump from
        // the old position.
        requireView()
            .findViewById<OneOf>(R.id.stream_stickers_container)
            ?.let { view ->
                view.translationY = startTranslation
                view?.let {
                    reanimate {
                        // Decelerates over STREAM_PANE_ANIMATION_DURATION, which is 0.15 seconds.
                        interpolated(Interpolators.adapt(DecelerateInterpolator())) {
                            translationY(
                                startTranslation..endTranslation,
                                Seconds(STREAM_PANE_ANIMATION_DURATION)
                            )
                            instant {
                                // The container is hidden only when hiding, so one that slid in
                                // stays visible.
                                if (!show) {
                                    requireView().findViewById<OneOf>(R.id.stream_stickers_container)
                                        ?.also { it.hide() }
                                }
                            }
                        }
                    }.runFor(
                        requireView().findViewById<OneOf>(R.id.stream_stickers_container)
                    )
                }
            }
    }

    /**
     * Cancels only the player-height animator; the view-property and reanimate runs are not held
     * here.
     */
    fun destroy() {
        playerSizeAnimator?.cancel()
    }

    private fun StreamFragment.startOnlyChatVideoTransition(onlyChat: Boolean) {
        // Entering pins the video content to the parent top before the slide. Leaving re-attaches
        // it below stream_video only after the slide back ends, in the end callback.
        if (onlyChat) {
            requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)?.updateConstraints {
                this.connect(
                    R.id.stream_video_content, TOP,
                    PARENT_ID, TOP
                )
            }
        }

        // Sums the three heights, e.g. 200 + 80 + 48 = 328 px. Each view then moves up by the
        // height of the whole stack, not just its own height.
        val movingViewsHeight = listOf<View>(
            requireView().findViewById<FrameLayout>(R.id.stream_video_content),
            requireView().findViewById<StreamInfoView>(R.id.stream_info_view),
            requireView().findViewById<TabLayout>(R.id.stream_pager_tabs)
        ).map { it.height }.sum().toFloat()

        with(
            listOf<View>(
                requireView().findViewById<FrameLayout>(R.id.stream_video_content),
                requireView().findViewById<StreamInfoView>(R.id.stream_info_view),
                requireView().findViewById<TabLayout>(R.id.stream_pager_tabs)
            )
        ) {
            forEach {
                it.animate()
                    .translationY(if (onlyChat) -movingViewsHeight else 0f)
                    .setDuration(ONLY_CHAT_ANIMATION_DURATION / 2)
                    .setStartDelay(if (onlyChat) 0 else ONLY_CHAT_ANIMATION_DURATION / 2)
                    .onAnimationEnd {
                        if (!onlyChat) {
                            requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)?.updateConstraints {
                                this.connect(
                                    R.id.stream_video_content, TOP,
                                    R.id.stream_video, BOTTOM
                                )
                            }
                        }
                    }
                    .start()
            }
        }
    }

    private fun StreamFragment.startOnlyChatButtonTransition(onlyChat: Boolean) {
        // The button is shown at full opacity on every switch. Entering chat-only moves it down by
        // its own height; leaving returns it to 0.
        requireView().findViewById<LinearLayout>(R.id.stream_hide_only_chat)?.also { button ->
            button.show()
            button.alpha = 1f

            button
                .animate()
                .translationY(if (onlyChat) button.heightF else 0f)
                .setDuration(ONLY_CHAT_ANIMATION_DURATION / 2)
                .setStartDelay(if (onlyChat) ONLY_CHAT_ANIMATION_DURATION / 2 else 0)
                .start()
        }
    }

    companion object {
        /**
         * Milliseconds for a whole chat-only switch; each of the two phases uses half, 120 ms.
         */
        private const val ONLY_CHAT_ANIMATION_DURATION = 240L
        private const val PLAYER_HEIGHT_ANIMATION_DURATION = 100L
        /**
         * In seconds for Seconds, so 150 ms.
         */
        private const val STREAM_PANE_ANIMATION_DURATION = 0.15f
    }
}

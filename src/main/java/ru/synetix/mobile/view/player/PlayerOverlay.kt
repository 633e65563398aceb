/*
 * Draws the player's overlay layers from a PlayerState: the error panel, the loading spinner, the
 * age-restriction panel, the rewind captions and a preview image shown until media starts. render
 * is the single entry point. It compares each new state with the last rendered one, both to skip
 * identical states and to decide when an element that was visible should fade out instead of
 * vanishing. Button clicks go to listener lambdas set by the owner, and the preview is fetched
 * with Glide, which reports completion through previewLoadFinishListener. In picture-in-picture
 * mode the error and age panels drop their text and buttons.
 */
package ru.synetix.mobile.view.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.onFinish
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.isInPictureInPictureMode
import ru.synetix.mobile.util.extension.view.onAnimationEnd
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.stream.AgeRestrictionOverlay

class PlayerOverlay : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_player_overlay, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_player_overlay, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_player_overlay, this)
    }

    /**
     * Each setter rebinds the retry button's click listener to the new lambda; assigning null
     * leaves a listener that does nothing.
     */
    var retryListener: (() -> Unit)? = null
        set(value) {
            field = value
            findViewById<Button>(R.id.player_overlay_retry).setOnClickListener { value?.invoke() }
        }

    /**
     * Bound to the accept button of the age panel, with the same rebinding on every assignment.
     */
    var ageConfirmedListener: (() -> Unit)? = null
        set(value) {
            field = value
            findViewById<Button>(R.id.stream_age_restriction_overlay_accept).setOnClickListener { value?.invoke() }
        }

    /**
     * Bound to the decline image of the age panel; that image is visible only when isCloseShown is
     * true and the app is not in picture-in-picture mode.
     */
    var closeListener: (() -> Unit)? = null
        set(value) {
            field = value
            findViewById<ImageView>(R.id.stream_age_restriction_overlay_decline).setOnClickListener { value?.invoke() }
        }

    /**
     * Вызывается по завершении загрузки превью, как успешном, так и неудачном.
     */
    var previewLoadFinishListener: (() -> Unit)? = null

    /**
     * Previous state for the render helpers, which compare against it to start fade-outs.
     */
    private var lastState: PlayerState? = null

    /**
     * Read only when the age panel is rendered, so a change takes effect on the next render of a
     * different state.
     */
    var isCloseShown = true

    /**
     * True while playback has not started and a preview URL exists.
     */
    private fun PlayerState.getShowPreview() = !mediaStarted && preview != null

    fun render(state: PlayerState) {
        // An equal state, by equals, changes nothing, so no view is touched and no animation
        // restarts.
        if (state == lastState) return // избегаем лишних вызовов
        renderError(state.error)
        findViewById<ProgressBar>(R.id.player_overlay_loading).show(state.loading)
        renderMatureWarning(state.matureWarningShown)
        renderRewindInfo(state.rewindInfo)

        // показываем превью, пока медиа не запущено
        val oldShowPreview = lastState?.getShowPreview() == true
        // Three cases. If the preview is wanted now, it is shown at full alpha and loaded. If it
        // was shown last time but not now, it fades out. Otherwise it is hidden at once. For
        // example, when mediaStarted flips to true with a preview set, the second branch fades it
        // over 180 ms.
        when {
            state.getShowPreview() -> {
                // Stops a fade that may still be running and restores full alpha, so the preview
                // is visible again.
                findViewById<ImageView>(R.id.player_overlay_preview).animate().cancel()
                findViewById<ImageView>(R.id.player_overlay_preview).show()
                findViewById<ImageView>(R.id.player_overlay_preview).alpha = 1f
                // preview is non-null here because getShowPreview required it.
                loadPreview(state.preview!!)
            }
            oldShowPreview -> {
                hidePreviewAnimated()
            }
            else -> {
                findViewById<ImageView>(R.id.player_overlay_preview).hide()
            }
        }
        // Must come after the helpers above, because they read lastState as the previous state.
        lastState = state
    }

    /**
     * A negative timeDiffSec drives the back caption and a positive one the forward caption, so at
     * most one is shown. For example, -10 shows the back caption with -10 formatted in. A later
     * null or 0 fades out whichever caption was showing.
     */
    private fun renderRewindInfo(rewindInfo: PlayerState.RewindInfo?) {
        val oldTimeDiff = lastState?.rewindInfo?.timeDiffSec
        val timeDiff = rewindInfo?.timeDiffSec

        findViewById<TextView>(R.id.player_overlay_rewind_back).apply {
            val oldShown = oldTimeDiff != null && oldTimeDiff < 0
            if (timeDiff != null && timeDiff < 0) {
                // Cancels a hide animation that is still running, so a new rewind during a fade
                // keeps the caption visible.
                animate().cancel()
                show()
                alpha = 1f
                text = resources.getString(R.string.player_rewind_caption, timeDiff)
            } else if (oldShown) {
                runHideRewindBackAnimation()
            }
        }

        findViewById<TextView>(R.id.player_overlay_rewind_forward).apply {
            val oldShown = oldTimeDiff != null && oldTimeDiff > 0
            if (timeDiff != null && timeDiff > 0) {
                animate().cancel()
                show()
                alpha = 1f
                text = resources.getString(R.string.player_forward_caption, timeDiff)
            } else if (oldShown) {
                runHideRewindForwardAnimation()
            }
        }
    }

    /**
     * Fades to zero over 180 ms, then removes the preview from view.
     */
    private fun hidePreviewAnimated() {
        findViewById<ImageView>(R.id.player_overlay_preview)
            .animate()
            .alpha(0f)
            .setDuration(HIDING_PREVIEW_ANIMATION_DURATION)
            .onAnimationEnd {
                findViewById<ImageView>(R.id.player_overlay_preview).hide()
            }
            .start()
    }

    /**
     * A shown age panel has three forms. Outside picture-in-picture it shows the full statement,
     * the accept button and, if allowed, the decline image. In picture-in-picture it shows only
     * the short tag text.
     */
    private fun renderMatureWarning(shown: Boolean) {
        // PictureInPicture - не показываем ничего лишнего
        val isPipMode = context.isInPictureInPictureMode()

        if (shown) {
            findViewById<AgeRestrictionOverlay>(R.id.player_overlay_mature_content).show()
            findViewById<ImageView>(R.id.stream_age_restriction_overlay_decline).show(isCloseShown && !isPipMode)
            findViewById<Button>(R.id.stream_age_restriction_overlay_accept).show(!isPipMode)

            findViewById<TextView>(R.id.stream_age_restriction_overlay_text).setText(if (isPipMode) R.string.age_restriction_tag else R.string.age_restriction_statement)
        } else {
            findViewById<AgeRestrictionOverlay>(R.id.player_overlay_mature_content).hide()
        }
    }

    /**
     * The background and icon are shown for both error kinds; text and retry are dropped in
     * picture-in-picture mode.
     */
    private fun renderError(error: PlayerError?) {
        // PictureInPicture - не показываем текст ошибки и кнопку повтора
        val isPipMode = context.isInPictureInPictureMode()

        when (error) {
            null -> {
                findViewById<View>(R.id.player_overlay_error_bg).hide()
                findViewById<TextView>(R.id.player_overlay_error_text).hide()
                findViewById<ImageView>(R.id.player_overlay_error_image).hide()
                findViewById<Button>(R.id.player_overlay_retry).hide()
            }
            PlayerError.NETWORK -> {
                findViewById<View>(R.id.player_overlay_error_bg).show()
                findViewById<ImageView>(R.id.player_overlay_error_image).show()
                findViewById<TextView>(R.id.player_overlay_error_text).show(!isPipMode)
                // Retry is offered only for network errors.
                findViewById<Button>(R.id.player_overlay_retry).show(!isPipMode)

                findViewById<ImageView>(R.id.player_overlay_error_image).setImageResource(R.drawable.ic_player_error)
                findViewById<TextView>(R.id.player_overlay_error_text).setText(R.string.player_error_network)
            }
            PlayerError.UNHANDLED -> {
                findViewById<View>(R.id.player_overlay_error_bg).show()
                findViewById<ImageView>(R.id.player_overlay_error_image).show()
                findViewById<TextView>(R.id.player_overlay_error_text).show(!isPipMode)
                findViewById<Button>(R.id.player_overlay_retry).hide()

                findViewById<ImageView>(R.id.player_overlay_error_image).setImageResource(R.drawable.ic_player_error_unknown)
                findViewById<TextView>(R.id.player_overlay_error_text).setText(R.string.player_error_unknown)
            }
            else -> {}
        }
    }

    private fun loadPreview(url: String) {
        // The same lambda serves as both the success and failure callback.
        val finishAction = { previewLoadFinishListener?.invoke(); Unit }
        try {
            // The Glide request is bound to this view with a 400 ms timeout. An
            // IllegalArgumentException thrown while starting it is caught, and then no finish
            // callback runs.
            Glide.with(this)
                .load(url)
                .timeout(400)
                .onFinish(finishAction, finishAction)
                .into(findViewById<ImageView>(R.id.player_overlay_preview))
        } catch (ignored: IllegalArgumentException) {
        }
    }

    private fun runHideRewindBackAnimation() {
        val view = findViewById<TextView>(R.id.player_overlay_rewind_back)
        runHideRewindAnimation(view)
    }

    private fun runHideRewindForwardAnimation() {
        val view = findViewById<TextView>(R.id.player_overlay_rewind_forward)
        runHideRewindAnimation(view)
    }

    /**
     * Fades to zero with an accelerating curve over 500 ms, then hides the view.
     */
    private fun runHideRewindAnimation(view: View) {
        view.animate()
            .alpha(0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(HIDING_REWIND_ANIMATION_DURATION)
            .onAnimationEnd {
                view.hide()
            }
            .start()
    }

    companion object {
        /** Длительность анимации скрытия превью */
        private const val HIDING_PREVIEW_ANIMATION_DURATION = 180L
        /** Длительность анимации скрытия подписи перемотки */
        private const val HIDING_REWIND_ANIMATION_DURATION = 500L
    }
}

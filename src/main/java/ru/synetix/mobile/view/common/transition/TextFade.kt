/*
 * Animates a text change on a TextView by fading it out and back in. Start and end captures both
 * go through captureValues, which stores the view's text under a private key. createAnimator
 * compares the two stored texts and only builds an animator when they differ. That animator drives
 * the start view's alpha and swaps in the end text partway through.
 */
package ru.synetix.mobile.view.common.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.TextView

import androidx.transition.Transition
import androidx.transition.TransitionValues

import ru.synetix.mobile.util.control.coerceNull
import ru.synetix.mobile.util.control.elseNull

class TextFade : Transition() {
    companion object {
        /**
         * Key in TransitionValues.values under which the captured text is stored.
         */
        private const val TextFadeTag = "wasd.transition:textfade"
    }

    override fun captureStartValues(transitionValues: TransitionValues) = captureValues(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = captureValues(transitionValues)

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? = coerceNull {
        val startTv = startValues.coerce()
        val endTv = endValues.coerce()
        val startText = startTv.values[TextFadeTag].coerce()
        val endText: CharSequence = (endTv.values[TextFadeTag] as? CharSequence).coerce()
        val startTextView: TextView = (startTv.view as? TextView).coerce()
        elseNull(startText != endText) {
            // Alpha runs through 1 → 0 → 1, so the text fades out and then back in.
            val animator = ValueAnimator.ofFloat(1f, 0f, 1f)
            animator.addUpdateListener { anim ->
                startTextView.alpha = anim.animatedValue as Float
                // At fraction 0.5 the alpha reaches 0, so the swap happens while the text is
                // invisible. Later frames assign the same end text again.
                if (anim.animatedFraction >= .5f) startTextView.text = endText
            }
            animator
        }

    }

    private fun captureValues(tv: TransitionValues) {
        val view = tv.view
        // Only TextViews get a text entry under the tag.
        if (view is TextView) tv.values[TextFadeTag] = view.text
    }
}

/*
 * A collapsible panel that shows a stream's challenge. Each constructor inflates the layout, sets
 * a dark background, makes the view clickable and calls show(). The first onMeasure then records
 * the full height and hides the panel unless show(true) has already been called. show(Boolean)
 * slides the panel up from below or back down, and it hides the panel only when the exit animation
 * ends. bindChallenge fills every text and button from a Challenge, and the time-left text is
 * computed once at bind time.
 */
package ru.synetix.mobile.view.stream

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.view_stream_challenge.view.*
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.util.extension.getDiffWithNow
import ru.synetix.mobile.util.extension.getLongTimeLeftString
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.channel.challengelive.UiChallengeStatus

class StreamChallengeView : ConstraintLayout, Contextful {

    /**
     * All three constructors repeat the same setup. Being clickable lets the panel consume touches
     * instead of passing them to views beneath it.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_stream_challenge, this)

        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark2))
        isClickable = true
        show()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_stream_challenge, this)

        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark2))
        isClickable = true
        show()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_stream_challenge, this)

        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark2))
        isClickable = true
        show()
    }

    companion object {
        private const val ANIMATION_DURATION = 200L
    }

    /**
     * Full height from the first measure, null until then. show(true) starts the panel this far
     * below its resting place, or at offset 0 if no measure has happened yet.
     */
    private var savedHeight: Int? = null

    /**
     * Set once show(true) is called, so the first measure keeps the panel visible.
     */
    private var showRequested = false

    /**
     * Attached only to the slide-out animation, so the view is hidden once it has moved away. The
     * slide-in passes a null listener instead, because a listener left over from an earlier hide
     * would otherwise hide the panel again at the end of the show.
     */
    private val hideAnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            this@StreamChallengeView.hide()
        }
    }

    override fun requireContext(): Context = context

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // the first measure remembers the full height and keeps the view hidden until shown
        if (savedHeight == null) {
            savedHeight = measuredHeight
            // If show(true) came before this first measure, hiding here would undo that request.
            if (!showRequested) hide()
        }

        // Set on every measure, so each pass replaces the previous listener with an equivalent
        // one. Tapping minimize slides the panel out.
        stream_challenge_header_minimize.setOnClickListener { show(false) }
    }

    fun show(show: Boolean) {
        if (show) {
            // Start offset for the slide-in. For example, with savedHeight 300 the panel starts
            // 300 px down at alpha 0 and animates to 0 and 1 over 200 ms.
            translationY = savedHeight?.toFloat() ?: 0f
            alpha = 0f
            showRequested = true
            show()
        }

        // The hide path uses the current height rather than savedHeight, so the panel slides down
        // by its present size while fading out.
        animate()
            .translationY(if (show) 0f else height.toFloat())
            .alpha(if (show) 1f else 0f)
            .setDuration(ANIMATION_DURATION)
            .setListener(if (show) null else hideAnimatorListener)
            .start()
    }

    /**
     * The bind steps are independent of each other, and each one overwrites what an earlier bind
     * left.
     */
    fun bindChallenge(
        challenge: Challenge,
        channelName: String,
        donateClickListener: () -> Unit
    ) {
        bindHeader(channelName)
        bindTitle(challenge)
        bindDescription(challenge)
        bindAuthor(challenge)
        bindFundAndPrice(challenge)
        bindFinishDate(challenge)
        bindDonateButton(challenge, donateClickListener)
    }

    private fun bindHeader(channelName: String) {
        stream_challenge_header_title.text = resources.getString(R.string.challenge_for, channelName)
    }

    private fun bindTitle(challenge: Challenge) {
        stream_challenge_title.text = challenge.name
    }

    private fun bindDescription(challenge: Challenge) {
        stream_challenge_description.text = challenge.description
    }

    private fun bindAuthor(challenge: Challenge) {
        // Falls back to the unknown-author label when the author is null or empty.
        stream_challenge_author.text = this.span {
            val name = challenge.author
            plain(R.string.challenge_created_by)
            space()
            if (name != null && name.isNotEmpty()) {
                colorRes(name, R.color.white)
            } else {
                colorRes(R.string.challenge_unknown_author, R.color.white)
            }
        }
    }

    private fun bindFundAndPrice(challenge: Challenge) {
        stream_challenge_price.text = this.span {
            // if there is a fund, show it with the price aside
            if (challenge.fund != null) {
                plain(R.string.challenge_collected)
                space()
                colorRes(
                    resources.getString(
                        R.string.challenge_fund_and_price,
                        challenge.fund.toSeparatedCountString(),
                        challenge.price.toSeparatedCountString()
                    ),
                    R.color.white
                )
            } else {
                plain(R.string.challenge_sum)
                space()
                colorRes(
                    resources.getString(R.string.common_price, challenge.price.toSeparatedCountString()),
                    R.color.white
                )

            }
        }
    }

    private fun bindFinishDate(challenge: Challenge) {
        // Maps the domain status to the UI status by enum name. valueOf throws
        // IllegalArgumentException if UiChallengeStatus has no constant with that name.
        val status = UiChallengeStatus.valueOf(challenge.status.name)
        val finishDate = challenge.finishDate

        // The line is shown only when both a finish date and a status label exist. The remaining
        // time is read as milliseconds and is not refreshed after binding.
        if (finishDate != null && status.finishDateStringRes != null) {
            stream_challenge_finish_date.show()
            stream_challenge_finish_date.text = this.span {
                plain(status.finishDateStringRes)
                space()
                colorRes(finishDate.getDiffWithNow().getLongTimeLeftString(TimeUnit.MILLISECONDS, resources), R.color.white)
            }
        } else {
            stream_challenge_finish_date.hide()
        }
    }

    private fun bindDonateButton(challenge: Challenge, donateClickListener: () -> Unit) {
        // The donate button appears only while the challenge is FUNDRAISING, and each tap invokes
        // the caller's callback.
        if (challenge.status == Challenge.Status.FUNDRAISING) {
            stream_challenge_donate.show()
            stream_challenge_donate.setOnClickListener { donateClickListener.invoke() }
        } else {
            stream_challenge_donate.hide()
        }
    }
}

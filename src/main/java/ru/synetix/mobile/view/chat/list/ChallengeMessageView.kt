/*
 * Fills a challenge card whose child views (title, description, info line and two buttons) must
 * already be inside this frame, because every setter looks them up by id on each call. Callers set
 * each part separately: the title, a description that may have a white "left to collect" line
 * above it, a price and author line, and the two optional buttons with their click handlers.
 * Nothing is cached, so each part can be reset on its own when the card is rebound.
 */
package ru.synetix.mobile.view.chat.list

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.channel.challengelive.UiChallengeStatus

class ChallengeMessageView : FrameLayout, Contextful {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun requireContext(): Context = context

    fun title(text: String) {
        findViewById<TextView>(R.id.challenge_message_title).text = text
    }

    /**
     * A non-null second value adds a white remaining-count line and a line break before the
     * description. For example, ("Do ten squats", 3) formats challenge_left with "3" and puts the
     * description on the next line. A null second value shows only the plain description.
     */
    fun description(pair: Pair<String, Int?>) {
        val (description, leftToCollect) = pair
        findViewById<TextView>(R.id.challenge_message_description).text = if (leftToCollect != null) {
            span {
                colorRes(
                    resources.getString(R.string.challenge_left, leftToCollect.toString()),
                    R.color.white
                )
                nextLine()
                plain(description)
            }
        } else {
            description
        }
    }

    /**
     * The Triple holds price, author and donate flag. The flag chooses between two format strings,
     * and both receive the price with separators. A null author falls back to the unknown-author
     * string, which is set in bold after a space.
     */
    fun info(info: Triple<Int, String?, Boolean>) {
        val (price, author, forDonate) = info
        findViewById<TextView>(R.id.challenge_message_info).text = span {
            plain(
                resources.getString(
                    if (forDonate) R.string.challenge_info_donate else R.string.challenge_info,
                    price.toSeparatedCountString()
                )
            )
            space()
            bold(author ?: resources.getString(R.string.challenge_unknown_author))
        }
    }

    /**
     * Each side is shown with its text and background when its Button is non-null and hidden when
     * it is null. A pair of nulls hides both buttons.
     */
    fun buttons(buttons: Pair<UiChallengeStatus.Button?, UiChallengeStatus.Button?>) {
        val (leftBtn, rightBtn) = buttons
        findViewById<Button>(R.id.challenge_message_left_btn).apply {
            if (leftBtn != null) {
                show()
                setText(leftBtn.textRes)
                setBackgroundResource(leftBtn.bgRes)
            } else {
                hide()
            }
        }
        findViewById<Button>(R.id.challenge_message_right_btn).apply {
            if (rightBtn != null) {
                show()
                setText(rightBtn.textRes)
                setBackgroundResource(rightBtn.bgRes)
            } else {
                hide()
            }
        }
    }

    /**
     * A click listener is always installed and replaces any earlier one. With a null
     * ButtonListener, clicks do nothing.
     */
    fun leftButtonListener(listener: ButtonListener?) {
        findViewById<Button>(R.id.challenge_message_left_btn).setOnClickListener {
            listener?.listener?.invoke()
        }
    }

    fun rightButtonListener(listener: ButtonListener?) {
        findViewById<Button>(R.id.challenge_message_right_btn).setOnClickListener {
            listener?.listener?.invoke()
        }
    }

    /**
     * Carries the challenge next to the click action. Only listener is ever read in this class. As
     * a data class, its equality also compares the lambda.
     */
    data class ButtonListener(val challenge: Challenge?, val listener: () -> Unit)
}

/*
 * Shows a challenge as a tappable pin of text. challenge() fills the text from one of two string
 * resources, chosen by whether the challenge has a fund. listener() routes a tap to the callback
 * held in a ChallengeListener.
 */
package ru.synetix.mobile.view.chat.cl

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.util.extension.toSeparatedCountString

class ChallengePinView : TextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun challenge(challenge: Challenge) {
        val fundString = challenge.fund?.toSeparatedCountString()
        val priceString = challenge.price.toSeparatedCountString()
        // With a fund, the group format takes author, fund and price. Without one, the plain
        // format takes only author and price.
        text = if (fundString != null) {
            resources.getString(
                R.string.challenge_pin_group,
                challenge.author,
                fundString,
                priceString
            )
        } else {
            resources.getString(
                R.string.challenge_pin,
                challenge.author,
                priceString
            )
        }
    }

    fun listener(listener: ChallengeListener?) {
        // A null listener still installs a click handler, and that handler does nothing.
        setOnClickListener {
            listener?.listener?.invoke()
        }
    }

    data class ChallengeListener(val challenge: Challenge, val listener: () -> Unit)
}

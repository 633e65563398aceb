/*
 * Shows a skinswipe chat entry and opens its link when tapped. data fills the header and message
 * text views with string resources chosen by the entry's type, and stores the entry's url.
 * listener attaches a click handler that passes the stored url. The handler reads url only when
 * the view is clicked, so it always gets the url from the most recent data call, even if listener
 * was called earlier.
 */
package ru.synetix.mobile.view.chat.list

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.skinswipe.SkinswipeType
import ru.synetix.mobile.view.chat.UiChatItem

class SkinswipeView : ConstraintLayout {
    private var url: String = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun data(data: UiChatItem.Skinswipe) {
        url = data.skinswipe.url
        // Types other than CONTEST and WINNERS leave both text views with whatever text they
        // already held, but url is still replaced above.
        when (data.skinswipe.type) {
            SkinswipeType.CONTEST -> {
                findViewById<TextView>(R.id.skinswipe_header).text = resources.getText(R.string.skinswipe_contest_header)
                findViewById<TextView>(R.id.skinswipe_message).text = resources.getText(R.string.skinswipe_contest_message)
            }
            SkinswipeType.WINNERS -> {
                findViewById<TextView>(R.id.skinswipe_header).text = resources.getText(R.string.skinswipe_winner_header)
                findViewById<TextView>(R.id.skinswipe_message).text = resources.getText(R.string.skinswipe_winner_message)
            }
            else -> {}
        }
    }

    fun listener(listener: ((String) -> Unit)?) {
        // A null listener still installs a click handler; the click then does nothing.
        setOnClickListener { listener?.invoke(url) }
    }
}

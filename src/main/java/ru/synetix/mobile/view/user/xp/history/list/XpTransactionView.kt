/*
 * Shows one XP transaction row. bind fills the icon, title, details, local time and a colored XP
 * amount from a UiXpTransaction, then stores the item. Child views are looked up by id on every
 * bind. The long-click handler reads the stored item, so it reports whichever transaction was
 * bound last.
 */
package ru.synetix.mobile.view.user.xp.history.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import java.util.TimeZone

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.view.user.xp.history.UiXpTransaction

class XpTransactionView : ConstraintLayout {

    /**
     * This is null until the first bind; a long click before then does nothing but is still
     * consumed.
     */
    private var item: UiXpTransaction? = null
    /**
     * Both colors are resolved once, when the view is constructed.
     */
    private val positiveTextColor: Int = context.getColorByRes(R.color.green)
    private val negativeTextColor: Int = context.getColorByRes(R.color.pale_red)

    constructor(
        context: Context,
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    fun bind(item: UiXpTransaction) {
        findViewById<ImageView>(R.id.view_xp_transaction_icon)
            .setImageResource(item.icon)

        findViewById<TextView>(R.id.view_xp_transaction_type)
            .text = item.title(context)

        findViewById<TextView>(R.id.view_xp_transaction_details)
            .text = item.details(context)

        findViewById<TextView>(R.id.view_xp_transaction_time)
            .text = DateFormat.HHMM.format(item.date, TimeZone.getDefault())

        findViewById<TextView>(R.id.view_xp_transaction_value)
            .apply {
                text = getXpString(item.xpValue)
                // Negative amounts use the red color; zero and positive amounts use the green.
                setTextColor(
                    if (item.xpValue < 0) negativeTextColor else positiveTextColor
                )
            }

        this.item = item
    }

    fun longClickListener(listener: ((UiXpTransaction) -> Unit)?) {
        // Passing null removes the handler; otherwise the handler returns true, so the long click
        // is consumed.
        if (listener != null) {
            setOnLongClickListener {
                item?.let(listener)
                true
            }
        } else {
            setOnLongClickListener(null)
        }
    }

    /**
     * Negative values use common_xp and all others use the positive string; both receive the
     * number formatted by toSeparatedCountString.
     */
    private fun getXpString(xp: Int): String = resources.getString(
        if (xp < 0) R.string.common_xp
        else R.string.view_xp_transaction_value_positive,
        xp.toSeparatedCountString()
    )

}

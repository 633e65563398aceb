/*
 * Draws one coins transaction row from a UiCoinTransaction. On each call, bind looks up every
 * child view by id and fills in the icon, an added or spent label, the activity title, the time
 * and the value. The child views must already be in this layout when bind runs, because it finds
 * them with findViewById.
 */
package ru.synetix.mobile.view.user.coins_history

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import java.util.TimeZone

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.view.getColorByRes

class CoinsTransactionView: ConstraintLayout {

    /**
     * Both colors are read from the context once, at construction, so they are ready before the
     * first bind.
     */
    private val positiveTextColor = context.getColorByRes(R.color.green)
    private val negativeTextColor = context.getColorByRes(R.color.pale_red)
    private var item: UiCoinTransaction? = null

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun bind(item: UiCoinTransaction) {
        findViewById<ImageView>(R.id.view_coin_transaction_icon).setImageResource(item.icon)
        findViewById<TextView>(R.id.view_coin_transaction_type).apply {
            // A zero value gets the spent label here but the positive color below, because the
            // color check is xpValue < 0.
            text = if(item.xpValue > 0) {
                context.getString(R.string.coins_add)
            } else {
                context.getString(R.string.coins_spent)
            }
        }

        // The details text is cleared when no activity code is present.
        findViewById<TextView>(R.id.view_coin_transaction_details).apply {
            text = item.activityCode?.let { activityCode -> context.getString(activityCode.title) } ?: ""
        }

        findViewById<TextView>(R.id.view_coin_transaction_time).apply {
            // The time is formatted in the device's default time zone.
            text = DateFormat.HHMM.format(item.date, TimeZone.getDefault())
        }
        findViewById<TextView>(R.id.view_coin_transaction_value).apply {
            text = item.xpValue.toString()
            // A negative value, such as -5, shows as "-5" in pale red, and anything else shows in
            // green.
            setTextColor(if(item.xpValue < 0) negativeTextColor else positiveTextColor)
        }

        this.item = item
    }
}

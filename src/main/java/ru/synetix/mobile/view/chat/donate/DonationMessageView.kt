/*
 * Fills a donation row from a UiChatItem.Donation, formatting the price as a ruble phrase, a
 * space, and then a kopeck phrase only when that count is nonzero. Nothing here inflates a layout,
 * so the children looked up by id must already be present.
 */
package ru.synetix.mobile.view.chat.donate

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.getIntegerAndDecimal
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.chat.UiChatItem

class DonationMessageView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun donation(uiDonation: UiChatItem.Donation) {
        val donation = uiDonation.donation

        val (rubles, kopeikasLong) = donation.price.getIntegerAndDecimal(2)

        // The Long second component is narrowed to Int, because getQuantityString takes an int
        // quantity to choose the plural form.
        val kopeikas = kopeikasLong.toInt()

        val donationString = resources.getQuantityString(
            R.plurals.common_rubles,
            rubles,
            rubles.toSeparatedCountString()
        ) +
                " " +
                if (kopeikas != 0) {
                    resources.getQuantityString(R.plurals.common_kopeyki, kopeikas, kopeikas.toString())
                } else {
                    ""
                }

        findViewById<TextView>(R.id.donation_message_price).text = donationString
        findViewById<TextView>(R.id.donation_message_donator).text = resources.getString(R.string.donation_from, donation.donator)
        findViewById<TextView>(R.id.donation_message_message).apply {
            // show gets whether the message is non-blank, so a whitespace-only message passes
            // false while its text is still assigned.
            show(donation.message.isNotBlank())
            text = donation.message
        }
    }
}

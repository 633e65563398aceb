/*
 * Builds a vertical, padded dialog body for one Donation and fills in its amount, donor and
 * optional message. All three constructors repeat the same inflate, padding, orientation and
 * background steps, so the view is set up the same way however it is created. showDonation writes
 * into the inflated TextViews, so it depends on that layout being in place.
 */
package ru.synetix.mobile.view.chat.donate

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.util.extension.getIntegerAndDecimal
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.show

class DonationDialogView : LinearLayout {

    /**
     * Property initializers run after the superclass constructor and before each constructor body.
     * This makes resources available here and sets padding before setPadding uses it.
     */
    private val padding = resources.getDimensionPixelOffset(R.dimen.padding_16)

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.dialog_donation, this)
        setPadding(padding, padding, padding, padding)
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_donate)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.dialog_donation, this)
        setPadding(padding, padding, padding, padding)
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_donate)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.dialog_donation, this)
        setPadding(padding, padding, padding, padding)
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_donate)
    }


    fun showDonation(donation: Donation) {
        val (rubles, kopeikasLong) = donation.price.getIntegerAndDecimal(2)

        val kopeikas = kopeikasLong.toInt()

        val donationString = resources.getQuantityString(
            R.plurals.common_rubles,
            rubles,
            rubles.toSeparatedCountString()
        ) +
                " " +
                if (kopeikas != 0) {
                    // The kopeck phrase is added only for a nonzero count. With a zero count, the
                    // result is the ruble phrase followed by a single space.
                    resources.getQuantityString(R.plurals.common_kopeyki, kopeikas, kopeikas.toString())
                } else {
                    ""
                }

        findViewById<TextView>(R.id.dialog_donation_donation).text = donationString
        findViewById<TextView>(R.id.dialog_donation_donator).text =
            resources.getString(R.string.donation_from, donation.donator)
        findViewById<TextView>(R.id.dialog_donation_message).apply {
            show(donation.message.isNotBlank())
            text = donation.message
        }
    }

}

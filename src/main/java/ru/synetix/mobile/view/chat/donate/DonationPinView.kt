/*
 * A LinearLayout that shows a pinned donation's donor name and formatted price, and limits how
 * wide it can measure. onMeasure rewrites the incoming width spec so the view never gets more than
 * the screen width minus an offset dimension; that cap is worked out on the first measure and then
 * reused. donation() fills two child TextViews looked up by id, so the inflated layout must
 * already contain them, and listener() wires a click callback.
 */
package ru.synetix.mobile.view.chat.donate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.util.extension.toSeparatedCountString

/**
 *     ЗАВИСИМОСТИ:
 *     Максимальная ширина - ширина экрана минус donation_pin_offset
 *
 */

class DonationPinView : LinearLayout {

    /**
     * Cached width cap in pixels; it stays null until the first measure pass fills it.
     */
    private var maxDonationWidth: Int? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = maxDonationWidth ?: calculateMaxWidth()
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        @Suppress("NAME_SHADOWING")
        val widthMeasureSpec = when {
            // An UNSPECIFIED parent sets no bound, so the spec becomes AT_MOST the cap and the
            // content can shrink below it.
            widthMode == MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(
                maxWidth,
                MeasureSpec.AT_MOST
            )

            // For example, EXACTLY 1200 with a cap of 1000 becomes EXACTLY 1000; a size at or
            // under the cap keeps the original spec.
            widthSize > maxWidth -> MeasureSpec.makeMeasureSpec(maxWidth, widthMode)
            else -> widthMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun donation(donation: Donation) {
        findViewById<TextView>(R.id.donation_pin_donator).text = donation.donator
        findViewById<TextView>(R.id.donation_pin_donation).text =
            resources.getString(R.string.common_price, donation.price.toSeparatedCountString(2))
    }

    fun listener(listener: ClickListener?) {
        // Passing null still installs a click listener, which does nothing, so the view remains
        // clickable.
        setOnClickListener { listener?.listener?.invoke(it) }
    }

    private fun calculateMaxWidth(): Int {
        val offset = resources.getDimensionPixelOffset(R.dimen.donation_pin_offset)
        val width = resources.displayMetrics.widthPixels - offset
        maxDonationWidth = width
        return width
    }

    /**
     * As a data class, equality covers both the id and the lambda object.
     */
    data class ClickListener(
        val donationId: String,
        val listener: (View) -> Unit
    )
}

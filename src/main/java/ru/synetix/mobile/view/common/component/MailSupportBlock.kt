/*
 * Fills a TextView with a support message followed by the support email, where the email part is
 * clickable. Tapping it starts an email report through the context.
 */
package ru.synetix.mobile.view.common.component

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.InPlaceContext2
import ru.synetix.mobile.util.extension.view.sendEmailReport

inline fun InPlaceContext2<TextView, Context>.initSupportBlock() {
    val (textView, context) = this
    val regText = context.getString(R.string.fragment_registration_success_support_first_part)
    // The message and the email are joined with a single space.
    val regSupportEmailText = SpannableString("$regText ${Environment.SUPPORT_EMAIL}")
    val clickableSpanEmail = object : ClickableSpan() {
        override fun onClick(widget: View) {
            context.sendEmailReport()
        }

        // Keeps the link styling from super but removes the underline.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    // The span starts at the end of the message, so it also covers the joining space; for a
    // 10-character message it runs from index 10 to the end.
    regSupportEmailText.setSpan(
        clickableSpanEmail,
        regText.length,
        regSupportEmailText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    textView.text = regSupportEmailText
    // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
    textView.movementMethod = LinkMovementMethod.getInstance()
}

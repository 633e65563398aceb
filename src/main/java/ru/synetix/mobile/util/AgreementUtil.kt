/*
 * Builds the dialog title and linked body text that ask the user to accept whichever of the two
 * known agreements appear in the list. getAgreementsTitleAndBody checks both agreements, picks one
 * of three title and body layouts, and assembles the body with the span builder. coloredLink is
 * the shared step that turns a string resource into a link in the dark accent color. If neither
 * agreement is in the list, the result is null.
 */
package ru.synetix.mobile.util

import android.text.Spannable
import androidx.annotation.StringRes
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.user.Agreement
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.SpannableBuilder
import ru.synetix.mobile.util.view.span

fun Contextful.getAgreementsTitleAndBody(agreements: List<Agreement>): Pair<Int, Spannable>? {
    val newUserAgreement = Agreement.USER_AGREEMENT in agreements
    val newPersonalData = Agreement.PERSONAL_DATA_PROCESSING in agreements
    
    return when {
        // This case has to come first, because each single-agreement check below would also match
        // when both are present. Here three links are joined by a comma and an "and".
        newUserAgreement && newPersonalData -> {
            R.string.request_both_agreements_title to span {
                coloredLink(R.string.request_both_agreements_link_1, R.string.new_agreement_link_1)
                comma()
                coloredLink(R.string.request_both_agreements_link_2, R.string.new_agreement_link_2)
                and()
                coloredLink(R.string.request_both_agreements_link_3, R.string.agreement_link)
            }
        }
        newUserAgreement -> {
            R.string.request_user_agreement_accept_title to span {
                coloredLink(R.string.request_user_agreement_accept_link, R.string.agreement_link)
            }
        }
        newPersonalData -> {
            R.string.request_new_user_agreement_accept_title to span {
                plain(R.string.request_new_user_agreement_accept_text_start)
                space()
                coloredLink(R.string.request_new_user_agreement_accept_link_1, R.string.new_agreement_link_1)
                and()
                coloredLink(R.string.request_new_user_agreement_accept_link_2, R.string.new_agreement_link_2)
            }
        }
        else -> null
    }
}

/**
 * The text comes from textRes and the link target from linkRes, so the visible wording and the
 * target can change separately.
 */
private fun SpannableBuilder.coloredLink(@StringRes textRes: Int, @StringRes linkRes: Int) {
    string(textRes) {
        link(linkRes)
        color(R.color.colorAccent_dark)
    }
}

/*
 * Terms of use version of the terms block. Each constructor lets the base class inflate the
 * layout, then sets a two-part sentence whose second part is a link. A tap on that part opens
 * PdfActivity with the user agreement title and link resources.
 */
package ru.synetix.mobile.view.common.custom.terms

import android.content.Context
import android.util.AttributeSet
import ru.synetix.mobile.R
import ru.synetix.mobile.view.support.pdf.PdfActivity

class TermOfUseView : BaseTermsView {
    constructor(context: Context) : super(context) {
        // Only two parts are passed, so thirdPart defaults to an empty string. The span then runs
        // from firstPart.length to one character before the end, leaving out the trailing space.
        initAgreementBlock(
            TermsOptions(
                findViewById(R.id.terms_text),
                ::termOfUseClicked,
                context.getString(R.string.fragment_registration_fill_terms_of_use_first_part),
                context.getString(R.string.fragment_registration_fill_terms_of_use_second_part),
            )
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAgreementBlock(
            TermsOptions(
                findViewById(R.id.terms_text),
                ::termOfUseClicked,
                context.getString(R.string.fragment_registration_fill_terms_of_use_first_part),
                context.getString(R.string.fragment_registration_fill_terms_of_use_second_part),
            )
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAgreementBlock(
            TermsOptions(
                findViewById(R.id.terms_text),
                ::termOfUseClicked,
                context.getString(R.string.fragment_registration_fill_terms_of_use_first_part),
                context.getString(R.string.fragment_registration_fill_terms_of_use_second_part),
            )
        )
    }

    /**
     * Same launch path as the privacy policy view, but with the user agreement string resources.
     */
    override fun termOfUseClicked() {
        context.startActivity(
            PdfActivity.createIntent(
                context!!,
                R.string.activity_support_user_agreement,
                R.string.agreement_link
            )
        )
    }
}

/*
 * Privacy policy version of the terms block. Each constructor lets the base class inflate the
 * layout, then fills the text view with a three-part sentence from string resources whose middle
 * part is a link. Tapping that part calls termOfUseClicked, which opens PdfActivity with the
 * privacy title and link resources.
 */
package ru.synetix.mobile.view.common.custom.terms

import android.content.Context
import android.util.AttributeSet
import ru.synetix.mobile.R
import ru.synetix.mobile.view.support.pdf.PdfActivity

class PrivacyPolicyView : BaseTermsView {
    constructor(context: Context) : super(context) {
        // This runs after super has inflated the layout, so findViewById finds terms_text here.
        // The bound reference ::termOfUseClicked is the listener the ClickableSpan invokes.
        initAgreementBlock(
            TermsOptions(
                findViewById(R.id.terms_text),
                ::termOfUseClicked,
                context.getString(R.string.fragment_registration_fill_privacy_policy_first_part),
                context.getString(R.string.fragment_registration_fill_privacy_policy_second_part),
                context.getString(R.string.fragment_registration_fill_privacy_policy_third_part),
            )
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAgreementBlock(
            TermsOptions(
                findViewById(R.id.terms_text),
                ::termOfUseClicked,
                context.getString(R.string.fragment_registration_fill_privacy_policy_first_part),
                context.getString(R.string.fragment_registration_fill_privacy_policy_second_part),
                context.getString(R.string.fragment_registration_fill_privacy_policy_third_part),
            )
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAgreementBlock(
            TermsOptions(
                findViewById(R.id.terms_text),
                ::termOfUseClicked,
                context.getString(R.string.fragment_registration_fill_privacy_policy_first_part),
                context.getString(R.string.fragment_registration_fill_privacy_policy_second_part),
                context.getString(R.string.fragment_registration_fill_privacy_policy_third_part),
            )
        )
    }

    /**
     * Starts PdfActivity from this view's context, using the intent that PdfActivity.createIntent
     * builds from two string resource ids.
     */
    override fun termOfUseClicked() {
        context.startActivity(
            PdfActivity.createIntent(
                context!!,
                R.string.activity_support_user_privacy,
                R.string.new_agreement_link_2
            )
        )
    }
}

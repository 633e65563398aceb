/*
 * Abstract ConstraintLayout that inflates a shared layout holding a text view and a checkbox. It
 * turns part of a three-part sentence into a tappable link and reports the checkbox state.
 * Subclasses call initAgreementBlock from their constructors, after the base constructor has
 * inflated the layout, and supply termOfUseClicked as the link action.
 */
package ru.synetix.mobile.view.common.custom.terms

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R

abstract class BaseTermsView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        // Every constructor inflates the layout, so terms_text and terms_box exist before a
        // subclass constructor or any method here looks them up.
        inflate(context, R.layout.term_of_use_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.term_of_use_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.term_of_use_layout, this)
    }

    abstract fun termOfUseClicked()

    fun initAgreementBlock(options: TermsOptions) {
        options.apply {
            // The parts are joined with single spaces, so the text still ends in a space when
            // thirdPart is empty.
            val text = SpannableString("$firstPart $linkedPart $thirdPart")
            // Makes the linked part clickable without underlining it
            val privacyPolicyClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    linkListener.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            // The span starts at firstPart.length, which is the space before linkedPart, and ends
            // one character before thirdPart. For example, "Accept", "terms" and "now" give
            // "Accept terms now" (16 chars) and a span from 6 to 12, covering " terms".
            text.setSpan(
                privacyPolicyClickableSpan,
                firstPart.length,
                text.length - thirdPart.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            textView.text = text
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setOnValueChangedListener(listener: CompoundButton.OnCheckedChangeListener) {
        findViewById<CheckBox>(R.id.terms_box).setOnCheckedChangeListener { buttonView, isChecked ->
            listener.onCheckedChanged(buttonView, isChecked)
        }
    }

    fun isChecked(): Boolean {
        val checkBox = findViewById<CheckBox>(R.id.terms_box)
        return checkBox.isChecked
    }

    data class TermsOptions(
        val textView: TextView, val linkListener: () -> Unit, val firstPart: String, val linkedPart: String,
        val thirdPart: String = "",
    )
}

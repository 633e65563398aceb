/*
 * A compound edit field with a title, an info line, a hint and a length counter, configured from
 * layout attributes when it is built. Callers push text in with setInput, listen to typing through
 * inputChanges, and feed the resulting EditValidationResult back to renderValidationResult. That
 * call colors the counter and sets or clears the field's error message.
 */
package ru.synetix.mobile.view.common.component

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Observable
import kotlinx.android.synthetic.main.view_edit.view.*
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.common.EditValidationResult
import ru.synetix.mobile.util.extension.view.addTextChangedListener
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.processAttrs
import ru.synetix.mobile.util.extension.view.show

class EditView : ConstraintLayout {

    var info: String? = null
        set(value) {
            field = value
            if (value != null) {
                view_edit_info.show()
                view_edit_info.text = value
            } else {
                view_edit_info.hide()
            }
        }

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Inflation must come first, because every view reference below resolves against the
        // inflated layout.
        inflate(context, R.layout.view_edit, this)
        view_edit_count.requestFocus()
        // Indices are positions within R.styleable.EditView
        context.processAttrs(attrs, defStyleAttr, R.styleable.EditView) { typedArray ->
            info = typedArray?.getString(1)
            // With no title attribute the title view is hidden rather than left empty.
            typedArray?.getString(4)?.let { title ->
                view_edit_title.text = title
            } ?: view_edit_title.hide()
            // A value of -1 means the attribute was absent, so the input keeps its layout default
            // for maximum lines.
            typedArray?.getInt(2, -1)?.let { maxLines ->
                if (maxLines != -1) {
                    view_edit_input.maxLines = maxLines
                }
            }
            typedArray?.getString(0)?.let { hint ->
                view_edit_input.hint = hint
            }
            // The counter defaults to visible when the attribute is not set.
            typedArray?.getBoolean(3, true)?.let { enabled ->
                view_edit_count.show(enabled)
            }
        }
    }

    /**
     * Maps each result kind to a color resource: Valid to gray, Warning to yellow, Error to the
     * error color.
     */
    @ColorRes
    private fun getColor(result: EditValidationResult): Int {
        return when (result) {
            is EditValidationResult.Valid -> R.color.gray
            is EditValidationResult.Warning -> R.color.yellow
            is EditValidationResult.Error -> R.color.error
        }
    }

    fun setInput(input: String?) {
        view_edit_input.setText(input)
    }

    /**
     * Each subscription registers its own text listener on the input and emits the new text on
     * every change.
     */
    fun inputChanges(): Observable<String> =
        Observable.create { emitter ->
            view_edit_input.addTextChangedListener { emitter.onNext(it) }
        }

    fun renderValidationResult(
        validationResult: EditValidationResult?,
        errorMapper: (EditValidationResult.Error) -> String?
    ) {
        // A null result leaves the counter and the error exactly as they were.
        validationResult?.let {
            // The number of digits in the current length, for example 42 gives 2, so the span
            // colors only the first two characters of the formatted counter text.
            val count = validationResult.currentLength.toString().length
            val color = ContextCompat.getColor(context, getColor(it))
            val text = resources.getString(
                R.string.editable_text_length,
                validationResult.currentLength,
                validationResult.maxLength
            )
            val spanned = SpannableString(text)
            if (text.isNotEmpty()) {
                spanned.setSpan(ForegroundColorSpan(color), 0, count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            view_edit_count.text = spanned
            // Only an Error result shows a message, mapped by the caller; Valid and Warning clear
            // any earlier error.
            view_edit_input_layout.error = if (validationResult is EditValidationResult.Error) {
                errorMapper(validationResult)
            } else {
                null
            }
        }
    }

}

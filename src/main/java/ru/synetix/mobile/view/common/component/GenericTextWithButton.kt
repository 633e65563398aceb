/*
 * A layout with a text, an action button and a close control. The two attribute-taking
 * constructors inflate the layout and then read the text, the button label and the button
 * visibility from attributes. The single-argument constructor only inflates, so its views keep
 * their layout defaults. Setters can later replace the text and attach click actions, which also
 * make the button or close control visible.
 */
package ru.synetix.mobile.view.common.component

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.view_generic_text_button.view.*
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.ViewString

class GenericTextWithButton : ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_generic_text_button, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_generic_text_button, this)
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.view_generic_text_button, this)
        init(attrs)
    }

    /**
     * Runs only after inflation, since it writes to the inflated views; the typed array is
     * recycled once all values are read.
     */
    private fun init(attrSet: AttributeSet?) {
        // Indices are positions within R.styleable.GenericTextWithButton
        context.obtainStyledAttributes(attrSet, R.styleable.GenericTextWithButton).run {
            generic_text.text = getString(2)
            generic_button.text = getString(0)

            // The button stays hidden unless the attribute explicitly enables it.
            if (getBoolean(1, false)) {
                generic_button.show()
            } else {
                generic_button.hide()
            }
            recycle()
        }
    }

    fun setText(text: ViewString) {
        // Invokes the ViewString with the context and the text view's setText as its callback.
        text(context, generic_text::setText)
    }

    fun setAction(action: () -> Unit) {
        // Attaching an action always reveals the button, even when the attributes hid it.
        generic_button.show()
        generic_button.setOnClickListener {
            action()
        }
    }

    fun setCloseAction(action: () -> Unit) {
        // The close container is made visible while the click listener goes on close_btn inside
        // it.
        generic_close.show()
        close_btn.setOnClickListener { action() }
    }
}

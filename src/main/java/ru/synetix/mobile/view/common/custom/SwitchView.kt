/*
 * Wraps a Switch with a title and an optional description from the view_switch layout, and passes
 * enabled state, alpha, checked state and the listener through to the inner Switch. The title and
 * description come from XML attributes.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide

class SwitchView : ConstraintLayout {

    /**
     * Reads and writes the inner Switch only; the container's own alpha stays as it is.
     */
    var switchAlpha: Float
        get() = findViewById<Switch>(R.id.view_switch_switch).alpha
        set(value) {
            findViewById<Switch>(R.id.view_switch_switch).alpha = value
        }

    /**
     * Each constructor inflates before calling init, because init looks up the inflated children.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_switch, this)
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_switch, this)
        init(context, attrs, 0)
    }


    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        inflate(context, R.layout.view_switch, this)
        init(context, attrs, defStyle)
    }

    override fun isEnabled(): Boolean = findViewById<Switch>(R.id.view_switch_switch).isEnabled

    /**
     * Changes only the inner Switch; this layout's own enabled flag is not touched.
     */
    override fun setEnabled(enabled: Boolean) {
        findViewById<Switch>(R.id.view_switch_switch).isEnabled = enabled
    }

    fun setSwitchViewCheckedListener(listener: CompoundButton.OnCheckedChangeListener) {
        findViewById<Switch>(R.id.view_switch_switch).setOnCheckedChangeListener(listener)
    }

    fun setChecked(isChecked: Boolean, noAnimation: Boolean = false) {
        findViewById<Switch>(R.id.view_switch_switch).isChecked = isChecked
        // jumpDrawablesToCurrentState skips the thumb transition so the new state shows at once.
        if (noAnimation) {
            findViewById<Switch>(R.id.view_switch_switch).jumpDrawablesToCurrentState()
        }
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SwitchView, defStyleAttr, 0)

        // Styleable index 1 holds the title.
        findViewById<TextView>(R.id.view_switch_text).text = array?.getString(1)

        // Index 0 holds the description; a missing or empty value hides the description view, and
        // any other value is shown.
        array?.getString(0)?.let {
            if (it.isNotEmpty()) {
                findViewById<TextView>(R.id.view_switch_description_text).text = it
            } else {
                findViewById<TextView>(R.id.view_switch_description_text).hide()
            }
        } ?: findViewById<TextView>(R.id.view_switch_description_text).hide()

        // Recycling returns the typed array to the framework once both values are read.
        array?.recycle()
    }
}

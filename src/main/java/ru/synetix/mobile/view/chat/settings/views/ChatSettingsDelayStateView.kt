/*
 * Lets the user pick a slow-mode delay from fixed radio rows and confirm it. delayValue rebuilds
 * the rows inside the delay list and marks the starting choice. Row taps go through setChecked,
 * which stores the pick in currentDelayValue and re-marks every radio. The accept button that
 * listener sets up reports that stored value.
 */
package ru.synetix.mobile.view.chat.settings.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R

class ChatSettingsDelayStateView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * setOf keeps insertion order, so the rows appear as 5, 10, 30 and 60, with the 0 row,
     * labelled as disabling, last.
     */
    private val delayValues = setOf(5, 10, 30, 60, 0)
    private var currentDelayValue = 0
    private var listOfCheckBox = arrayListOf<View>()

    fun delayValue(currentValue: Int) {
        val delayList = findViewById<LinearLayout>(R.id.chat_slow_mode_delay_list)
        // Removing the rows kept from the last call stops repeated calls from stacking duplicate
        // rows.
        listOfCheckBox.forEach { delayList.removeView(it) }
        listOfCheckBox.clear()
        delayValues.forEach { value ->
            val checkboxView =
                inflate(context, R.layout.radio_group_item, null)
            checkboxView.tag = value
            // The radio itself ignores taps, so the row click, which reads the value from the tag,
            // is the only path that changes the selection.
            checkboxView.findViewById<AppCompatRadioButton>(R.id.radio_group_item_radio_btn).isClickable =
                false
            checkboxView.setOnClickListener {
                setChecked(it.tag as Int)
            }
            checkboxView.findViewById<AppCompatRadioButton>(R.id.radio_group_item_radio_btn).isChecked =
                currentValue == value
            checkboxView.findViewById<TextView>(R.id.radio_group_item_text).text =
                if (value == 0) {
                    resources.getText(R.string.fragment_chat_slow_mode_disable)
                } else {
                    resources.getString(R.string.fragment_chat_slow_mode_delay_sec, value)
                }
            findViewById<LinearLayout>(R.id.chat_slow_mode_delay_list).addView(
                checkboxView
            )
            listOfCheckBox.add(checkboxView)
        }
        // A value outside the set, such as 15, checks no row but is still stored and sent on
        // accept.
        setChecked(currentValue)
    }

    fun listener(listener: ((Int) -> Unit)?) {
        findViewById<Button>(R.id.chat_slow_mode_delay_accept)?.setOnClickListener {
            listener?.invoke(currentDelayValue)
        }
    }

    private fun setChecked(currentDelayValue: Int) {
        currentDelayValue.also { this.currentDelayValue = it }
        listOfCheckBox.forEach { view ->
            view.findViewById<AppCompatRadioButton>(R.id.radio_group_item_radio_btn).isChecked =
                view.tag == currentDelayValue
        }
    }
}

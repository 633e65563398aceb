/*
 * Presents a section with a single switch, and lets callers set whether it is checked and be told
 * when it changes. Both methods find the switch by id on every call, so they work only after the
 * layout containing it has been added to this view.
 */
package ru.synetix.mobile.view.broadcast_display.settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.custom.SectionViewGroup
import ru.synetix.mobile.view.common.custom.SwitchView

class MicroSettingsView : SectionViewGroup {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun checked(enabled: Boolean) {
        findViewById<SwitchView>(R.id.activity_broadcast_micro_switch_view).setChecked(enabled)
    }

    /**
     * Passing null still installs a listener, one that ignores changes, rather than clearing the
     * old one; if no switch is found, nothing happens.
     */
    fun microEnabledListener(listener: ((isChecked: Boolean) -> Unit)?) {
        findViewById<SwitchView>(R.id.activity_broadcast_micro_switch_view)
            ?.setSwitchViewCheckedListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    listener?.invoke(isChecked)
                }
            })
    }
}

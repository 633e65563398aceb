/*
 * Keeps a developer on/off setting in a BooleanPreference and can render it as a checkbox that
 * writes each toggle straight back to the preference. The optional listener gets the current value
 * when it is assigned and again on every checkbox toggle, so callers need not read the value
 * separately.
 */
package ru.synetix.mobile.view.dev.property

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import ru.synetix.mobile.storage.service.preference.BooleanPreference
import ru.synetix.mobile.view.dev.DevActivity

/**
 * Свойство-флаг для настройки разработчика
 */
class PropertyFlag(preferenceName: String,
                   defaultValue: Boolean) : IProperty<Boolean> {

    var onCheckedChangeListener: ((Boolean) -> Unit)? = null
        set(value) {
            // Calls the new listener once with the stored value before keeping it; assigning null
            // clears it without any call.
            value?.invoke(get())
            field = value
        }

    private val preference = BooleanPreference(preferenceName, defaultValue)

    override fun get() = preference.get()

    override fun set(value: Boolean) {
        preference.set(value)
    }

    fun createView(context: Context, title: String): View {
        val checkBox = CheckBox(context)
        checkBox.run {
            text = title
            // Set before the change listener is attached, so showing the saved state neither
            // rewrites it nor notifies anyone.
            isChecked = preference.get()
            val padding = DevActivity.getPadding(context)
            layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(padding, padding, padding, padding)
                }
            setOnCheckedChangeListener { _, isChecked ->
                preference.set(isChecked)
                onCheckedChangeListener?.invoke(isChecked)
            }
        }
        return checkBox
    }

}

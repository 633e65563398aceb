/*
 * Stores a staging name as a string preference and exposes it as a host address built from a fixed
 * pattern. get puts the name plus a dot into the pattern, while set and the edit field both deal
 * in the bare name. addViews appends a caption, an editor prefilled with that bare name and an OK
 * button that saves the typed text and then runs the supplied callback.
 */
package ru.synetix.mobile.view.dev.property

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.storage.service.preference.StringPreference
import ru.synetix.mobile.view.dev.DevActivity

/**
 * Свойство-хост для настройки разработчика
 */
class PropertyHost(preferenceName: String,
                   defaultValue: String) : IProperty<String> {

    companion object {

        private const val HOST_PATTERN = "https://%sstream.example"

    }

    private val preference = StringPreference(preferenceName, defaultValue)

    override fun get(): String {
        val stagingName = preference.get()!!
        // An empty name leaves the pattern's base host unchanged; for example "dev" becomes "dev."
        // placed in front of it.
        val hostName = if (stagingName.isNotEmpty()) "$stagingName." else stagingName
        return HOST_PATTERN.format(hostName)
    }

    override fun set(value: String) {
        preference.set(value)
    }

    fun addViews(parent: ViewGroup,
                 description: String,
                 hint: String? = null,
                 buttonClickListener: () -> Unit) {

        val padding = DevActivity.getPadding(parent.context)

        val descriptionView = TextView(parent.context)
        descriptionView.setPadding(padding, padding, padding, padding / 4)
        descriptionView.text = description

        val hostView = EditText(parent.context)
        hint?.let { hostView.hint = it }
        hostView.setText(preference.get())
        hostView.setPadding(padding, padding / 4, padding, padding / 4)

        val okButton = Button(parent.context)
        okButton.setText(R.string.common_ok)
        okButton.setPadding(padding, padding / 4, padding, padding)
        okButton.setOnClickListener {
            preference.set(hostView.text.toString())
            buttonClickListener.invoke()
        }

        // Views are appended in this order, so in a vertical parent they stack as caption, field,
        // then button.
        parent.addView(descriptionView)
        parent.addView(hostView)
        parent.addView(okButton)

    }

}

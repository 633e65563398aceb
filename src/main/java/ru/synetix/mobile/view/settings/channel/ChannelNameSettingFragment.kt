/*
 * A channel-name editor built on ChannelTextSettingFragment. It selects the NAME setting, reads
 * SettingsChannelInfo.name and supplies its own strings. It turns the input into a single-line
 * text field whose keyboard Done action saves directly through the presenter. It also maps each
 * kind of validation error to a user-facing message.
 */
package ru.synetix.mobile.view.settings.channel

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.common.EditValidationResult
import ru.synetix.mobile.view.common.component.EditView

class ChannelNameSettingFragment : ChannelTextSettingFragment() {
    override val setting: ChannelTextSetting
        get() = ChannelTextSetting.NAME

    override fun textFromChannel(channel: SettingsChannelInfo) = channel.name

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nested EditView input is reconfigured after the base setup. TYPE_CLASS_TEXT without
        // a multi-line flag keeps the name on one line, so the keyboard can show Done instead of a
        // newline.
        requireView().findViewById<EditView>(R.id.channel_text_setting_form)
                .findViewById<AppCompatEditText>(R.id.view_edit_input).apply {
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    inputType = InputType.TYPE_CLASS_TEXT
                    // Done sends SettingSaveClick and returns true to consume the event. Any other
                    // action returns false and is left to default handling.
                    setOnEditorActionListener { _, actionId, _ ->
                        if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
                        presenter.mutation(ChannelSettingsMutation.SettingSaveClick)
                        true
                    }
                }
    }

    /**
     * This when is used as an expression with no else branch, so it must cover all four error
     * kinds. For TooShort, minLength is passed both as the plural quantity and as the format
     * argument. With minLength 3, the plural form for 3 is chosen and "3" is inserted into it.
     */
    override val editErrorMapper: (EditValidationResult.Error) -> String? = { error ->
        when (error) {
            is EditValidationResult.Error.AlreadyExists -> resources.getString(R.string.activity_edit_channel_error_already_exists)
            is EditValidationResult.Error.TooShort -> resources.getQuantityString(R.plurals.activity_edit_channel_error_too_short, error.minLength, error.minLength)
            is EditValidationResult.Error.TooLong -> resources.getString(R.string.editing_error_too_long)
            is EditValidationResult.Error.Invalid -> resources.getString(R.string.editing_error_wrong_format)
        }
    }

    @StringRes
    override fun getDescriptionRes(): Int = R.string.channel_settings_name_info

    @StringRes
    override fun getHintRes(): Int = R.string.channel_settings_screen_name_hint

    @StringRes
    override fun getTitleRes(): Int = R.string.channel_settings_screen_name

    companion object {
        fun createInstance() = ChannelNameSettingFragment()
    }
}

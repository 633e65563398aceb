/*
 * A channel-description editor that fills in the hooks of ChannelTextSettingFragment. It selects
 * the DESCRIPTION setting, reads the current text from SettingsChannelInfo.description and
 * supplies the title, hint and info strings.
 */
package ru.synetix.mobile.view.settings.channel

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.common.EditValidationResult
import ru.synetix.mobile.view.common.component.EditView

class ChannelDescriptionSettingFragment : ChannelTextSettingFragment() {

    override val setting: ChannelTextSetting
        get() = ChannelTextSetting.DESCRIPTION

    /**
     * Only TooLong gets a message here. Every other validation error maps to null.
     */
    override val editErrorMapper: (EditValidationResult.Error) -> String? = { error ->
        when (error) {
            is EditValidationResult.Error.TooLong -> resources.getString(R.string.editing_error_too_long)
            else -> null
        }
    }

    override fun textFromChannel(channel: SettingsChannelInfo): String = channel.description

    @StringRes
    override fun getDescriptionRes(): Int = R.string.activity_edit_channel_description_info

    @StringRes
    override fun getHintRes(): Int = R.string.activity_edit_channel_description_hint

    @StringRes
    override fun getTitleRes(): Int = R.string.activity_edit_channel_description

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The input sits inside the EditView form, so it is found in two steps. Its height is
        // capped at five lines.
        requireView().findViewById<EditView>(R.id.channel_text_setting_form)
                .findViewById<AppCompatEditText>(R.id.view_edit_input).maxLines = 5
    }

    companion object {
        fun createInstance() = ChannelDescriptionSettingFragment()
    }
}

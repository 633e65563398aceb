/*
 * Shows three selectable buttons for the low, medium and high video presets and reports which
 * preset the user clicks. data binds each button to its settings and click handler, selectedPreset
 * draws the checked state, and listener sets the callback. Clicks read the callback only when they
 * happen, so listener may be called before or after data.
 */
package ru.synetix.mobile.view.broadcast_display.settings.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.view.broadcast_display.settings.PresetType
import ru.synetix.mobile.view.broadcast_display.settings.VideoLMHSettings
import ru.synetix.mobile.view.broadcast_display.settings.VideoSettings
import ru.synetix.mobile.view.common.custom.SelectableButtonView

class VideoSettingsView : ConstraintLayout {

    /**
     * Every preset button's click handler reads this field; while it is null, clicks do nothing.
     */
    private var listener: ((settings: VideoSettings) -> Unit)? = null

    /**
     * Each constructor applies the same dark gray background after the superclass setup.
     */
    constructor(context: Context) : super(context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark))
    }

    /**
     * The preset buttons must already exist as children; calling this again replaces each button's
     * text and click handler.
     */
    fun data(settingsPreset: VideoLMHSettings) {
        findViewById<SelectableButtonView>(R.id.video_settings_preset_low).addPresetSettings(settingsPreset.low)
        findViewById<SelectableButtonView>(R.id.video_settings_preset_medium).addPresetSettings(settingsPreset.medium)
        findViewById<SelectableButtonView>(R.id.video_settings_preset_high).addPresetSettings(settingsPreset.high)
    }

    fun selectedPreset(selectedType: PresetType) {
        // Clearing all three first keeps at most one preset checked, and a type other than these
        // three leaves all of them unchecked.
        uncheckViews()
        when (selectedType) {
            PresetType.LOW -> findViewById<SelectableButtonView>(R.id.video_settings_preset_low).checked(true)
            PresetType.MEDIUM -> findViewById<SelectableButtonView>(R.id.video_settings_preset_medium).checked(true)
            PresetType.HIGH -> findViewById<SelectableButtonView>(R.id.video_settings_preset_high).checked(true)
            else -> {

            }
        }
    }

    fun listener(listener: ((settings: VideoSettings) -> Unit)?) {
        this.listener = listener
    }

    // Shows the preset's resolution and frame rate and reports the preset on click
    private fun SelectableButtonView.addPresetSettings(settings: VideoSettings) {
        // For a quality with height 720 and an fps of 30, this reads "720p/30 FPS".
        descriptionText("${settings.qulity.height}p/${settings.fps} FPS")
        setOnClickListener { listener?.invoke(settings) }
    }

    private fun uncheckViews() {
        findViewById<SelectableButtonView>(R.id.video_settings_preset_low).checked(false)
        findViewById<SelectableButtonView>(R.id.video_settings_preset_medium).checked(false)
        findViewById<SelectableButtonView>(R.id.video_settings_preset_high).checked(false)
    }
}

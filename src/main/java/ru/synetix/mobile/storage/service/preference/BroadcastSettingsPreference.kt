/*
 * Persists broadcast video and audio settings as Gson JSON under one key, and falls back to a
 * preset when nothing is stored.
 */
package ru.synetix.mobile.storage.service.preference

import ru.synetix.mobile.view.broadcast_display.settings.AudioSettings
import ru.synetix.mobile.view.broadcast_display.settings.VASettings
import ru.synetix.mobile.view.broadcast_display.settings.settingsPreset

/**
 * A new key string finds no saved JSON, so load returns the default.
 */
private const val BROADCAST_SETTINGS = "broadcast_settings_1.1"

class BroadcastSettingsPreference : BaseObjectPreference<VASettings, VASettings>(BROADCAST_SETTINGS) {
    override fun save(value: VASettings) {
        val jsonString = gson.toJson(value)
        with(preferences.edit()) {
            putString(key, jsonString)
            apply()
        }
    }

    override fun load(): VASettings {
        val jsonString = preferences.getString(key, null)
        return if (jsonString == null) {
            // The default is the medium preset with audio enabled.
            VASettings(settingsPreset.medium, AudioSettings(true))
        } else {
            gson.fromJson(jsonString, VASettings::class.java)
        }
    }
}

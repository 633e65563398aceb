/*
 * Stores a Boolean under the key; load gives defaultValue, false unless passed, when the key is
 * missing, including after clear.
 */
package ru.synetix.mobile.storage.service.preference

class BooleanPreference(
    key: String,
    private val defaultValue: Boolean = false
) : BasePreference<Boolean, Boolean>(key) {
    override fun save(value: Boolean) {
        with(preferences.edit()) {
            putBoolean(key, value)
            apply()
        }
    }

    override fun load(): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }
}

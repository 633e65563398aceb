/*
 * Stores a String; get returns defaultValue, null unless passed, when the key is missing, and set
 * accepts only non-null values.
 */
package ru.synetix.mobile.storage.service.preference

class StringPreference(
    key: String,
    private val defaultValue: String? = null
) : BasePreference<String, String?>(key) {

    override fun save(value: String) {
        with(preferences.edit()) {
            putString(key, value)
            apply()
        }
    }

    override fun load(): String? {
        return preferences.getString(key, defaultValue)
    }
}

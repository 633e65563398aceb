/*
 * Stores an Int under the key; load returns defaultValue, zero unless passed, when the key is
 * missing or cleared.
 */
package ru.synetix.mobile.storage.service.preference

class IntPreference(
    key: String,
    private val defaultValue: Int = 0
) : BasePreference<Int, Int>(key) {

    override fun save(value: Int) {
        with(preferences.edit()) {
            putInt(key, value)
            apply()
        }
    }

    override fun load(): Int {
        return preferences.getInt(key, defaultValue)
    }
}

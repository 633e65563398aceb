/*
 * Stores a Long under the key; load returns defaultValue, zero unless passed, when the key is
 * missing or cleared.
 */
package ru.synetix.mobile.storage.service.preference

class LongPreference(
    key: String,
    private val defaultValue: Long = 0
) : BasePreference<Long, Long>(key) {
    override fun save(value: Long) {
        with(preferences.edit()) {
            putLong(key, value)
            apply()
        }
    }

    override fun load(): Long {
        return preferences.getLong(key, defaultValue)
    }
}

package ru.synetix.mobile.storage.service.preference

import android.content.SharedPreferences
import ru.synetix.mobile.App

/**
 * D may be nullable, as in StringPreference, so a missing key can read as null while writes stay
 * non-null.
 */
abstract class BasePreference<T, D : T?>(
    protected val key: String
) {

    protected val preferences: SharedPreferences
        get() = App.preferences

    protected abstract fun save(value: T)
    protected abstract fun load(): D

    fun set(value: T) {
        save(value)
    }

    fun get(): D {
        return load()
    }

    /**
     * Users should just call clear instead of set(null) for the best practice
     */
    fun clear() {
        // After removal, get falls back to the subclass default.
        preferences.edit().remove(key).apply()
    }
}

/*
 * Base for a stored object that may be absent: subclasses implement save and load against the
 * app's shared preferences, and set, get and clear are the public entry points.
 */
package ru.synetix.mobile.storage.service.preference

import android.content.SharedPreferences
import com.google.gson.Gson
import ru.synetix.mobile.App

abstract class BaseNullableObjectPreference<T, D : T?>(protected val key: String) {

    protected val preferences: SharedPreferences
        get() = App.preferences

    protected abstract fun save(value: T)
    /**
     * D is bounded by T?, so load may report a missing entry as null.
     */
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
        preferences.edit().remove(key).apply()
    }

    companion object {
        val gson = Gson()
    }
}

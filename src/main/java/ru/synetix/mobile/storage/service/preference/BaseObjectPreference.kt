/*
 * Base for a stored object that is never null on read: D is bounded by a non-null T, so each
 * subclass's load must supply a fallback when the key is missing.
 */
package ru.synetix.mobile.storage.service.preference

import android.content.SharedPreferences
import com.google.gson.Gson
import ru.synetix.mobile.App

abstract class BaseObjectPreference<T : Any, D : T>(protected val key: String) {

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
        // After removal, get returns the subclass's fallback.
        preferences.edit().remove(key).apply()
    }

    companion object {
        val gson = Gson()
    }
}

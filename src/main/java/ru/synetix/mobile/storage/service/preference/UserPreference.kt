/*
 * Holds the current User as Gson JSON under one key; get returns null when nothing is saved, such
 * as after clearMainPrefs calls clear.
 */
package ru.synetix.mobile.storage.service.preference

import ru.synetix.mobile.domain.model.user.User

private const val USER_KEY = "user_key"

object UserPreference : BaseNullableObjectPreference<User, User?>(USER_KEY) {

    override fun save(value: User) {
        val jsonString = gson.toJson(value)
        with(preferences.edit()) {
            putString(key, jsonString)
            apply()
        }
    }

    override fun load(): User? {
        val jsonString = preferences.getString(key, null)
        return if (jsonString == null) {
            null
        } else {
            // Gson fills the User's fields by reflection from the JSON written by save.
            gson.fromJson(jsonString, User::class.java)
        }
    }
}

/*
 * Answers feature-flag queries from the RemoteConfig JSON string and lists the state of every
 * toggle.
 */
package ru.synetix.mobile.storage.service.preference

import org.json.JSONObject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.FeatureToggleKey
import ru.synetix.mobile.storage.service.firebase.RemoteConfig

@Deprecated("Use IFirebaseRepository instead")
object FeatureTogglePreference {
    private val preferences = App.preferences

    fun isFeatureEnabled(key: FeatureToggleKey): Boolean = try {
        // Any failure yields false: unparsable JSON, a missing key or a non-boolean value.
        JSONObject(RemoteConfig.jsonFlags).getBoolean(key.key)
    } catch (e: Exception) {
        false
    }

    fun changeFeatureValue(key: FeatureToggleKey, enabled: Boolean) {
        BooleanPreference(key.key).set(enabled)
    }

    fun getAllValues(): Set<Pair<FeatureToggleKey, Boolean>> {
        var all: Set<Pair<FeatureToggleKey, Boolean>> = emptySet()
        // The JSON is reparsed for each key, and the set holds one pair per enum constant.
        for (key in FeatureToggleKey.values()) {
            all = all.plus(key to isFeatureEnabled(key))
        }
        return all
    }
}

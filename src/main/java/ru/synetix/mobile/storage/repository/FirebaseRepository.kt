/*
 * Turns remote config feature entries into on/off flags. getFeatureEnabled fetches a feature and
 * pairs it with whether its minVersion is set and not above a version fixed in the code. The
 * public methods reduce that pair to a Boolean and pick a fallback on any error: true for ads,
 * false for the others.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.Feature
import ru.synetix.mobile.storage.service.firebase.RemoteConfig
import ru.synetix.mobile.storage.service.firebase.dto.AppVersion
import ru.synetix.mobile.storage.service.firebase.dto.FbFeature
import ru.synetix.mobile.storage.service.preference.Preferences

class FirebaseRepository(
    private val remoteConfig: RemoteConfig
) : IFirebaseRepository {

    override fun adsEnabled(): Single<Boolean> {
        return getFeatureEnabled(Feature.ADS)
            .map { (feature, enabled) ->
                if (enabled) {
                    // Ads also require the stored user's id to be absent from excludeIds; if the
                    // feature value is not the Ads type, the cast throws and onErrorReturn yields
                    // true.
                    val fbFeature = feature.value as FbFeature.Value.Ads
                    val excludeIds = fbFeature.excludeIds
                    val user = Preferences.user.get()
                    !excludeIds.contains(user?.id)
                } else false
            }
            .onErrorReturn { true }
    }

    override fun eventEnabled(): Single<Boolean> {
        return getFeatureEnabled(Feature.SPECIAL_EVENT)
            .map { it.second }
            .onErrorReturn { false }
    }

    override fun followModeEnabled(): Single<Boolean> {
        return getFeatureEnabled(Feature.FOLLOW_MODE)
            .map { it.second }
            .onErrorReturn { false }
    }

    private fun getFeatureEnabled(feature: Feature): Single<Pair<FbFeature, Boolean>> {
        return remoteConfig.getFbFeature(feature)
            .map {
                val minVersion = it.minVersion
                // A feature with no minVersion is never enabled; otherwise the result depends on
                // AppVersion's ordering against "1.22.0".
                val isEnabled = (minVersion != null && minVersion <= AppVersion("1.22.0"))
                it to (isEnabled)
            }
    }
}

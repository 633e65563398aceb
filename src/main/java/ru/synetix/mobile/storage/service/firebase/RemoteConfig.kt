/*
 * Fetches Firebase Remote Config and hands its values to callers as RxJava Singles or queued
 * callbacks. initFirebase sets the fetch interval and defaults, then subscribes to fetchSingle.
 * That Single is cold, so each subscription starts its own fetchAndActivate chain, which retries
 * until it succeeds. On success, processRemoteData copies the version strings, flag JSON and
 * blocked user ids into fields and feeds each Parameter's subject. After that, fetched becomes
 * true, which runs the queued listeners, and the version checks answer from the stored fields
 * without fetching.
 */
package ru.synetix.mobile.storage.service.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.AsyncSubject
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import ru.synetix.mobile.domain.model.Feature
import ru.synetix.mobile.rx.complete
import ru.synetix.mobile.rx.get
import ru.synetix.mobile.storage.service.firebase.adapter.FbFeatureTypeAdapter
import ru.synetix.mobile.storage.service.firebase.dto.AppVersion
import ru.synetix.mobile.storage.service.firebase.dto.FbFeature
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.extension.safeThrow

object RemoteConfig {
    private const val KEY_VERSION = "version"
    private const val KEY_MIN_VERSION = "min_version"
    private const val KEY_BROADCAST_USERS_BLACKLIST_IDS = "broadcast_users_blacklist_id"
    private const val KEY_FEATURE_TOGGLE = "feature_toggle"
    private const val KEY_FEATURE_TOGGLE_OLD = "feature_flags_android"

    private const val RETRY_INTERVAL_SEC = 2L

    /**
     * Equals 3600 seconds and is used as the minimum fetch interval outside dev builds.
     */
    private val RELEASE_CACHE_EXPIRATION = TimeUnit.HOURS.toSeconds(1)

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(FbFeature::class.java, FbFeatureTypeAdapter())
        .create()

    private val fbFeatureListType: Type = object : TypeToken<List<FbFeature>>() {}.type

    /**
     * getFbFeature reads only the KEY_FEATURE_TOGGLE entry, so removing it makes every feature
     * lookup return an error.
     */
    private val remoteParameters: Map<String, Parameter<List<FbFeature>>> =
        mapOf(
            KEY_FEATURE_TOGGLE to Parameter<List<FbFeature>> {
                // Parsing uses the registered FbFeatureTypeAdapter; malformed JSON throws here and
                // Parameter catches it.
                gson.fromJson(
                    it.getString(KEY_FEATURE_TOGGLE), fbFeatureListType
                )
            }
        )

    var fetched = false
        /**
         * Assigning true runs and then clears all queued listeners, so each listener runs at most
         * once.
         */
        private set(value) {
            field = value
            if (value) {
                fetchListeners.forEach { it() }
                fetchListeners.clear()
            }
        }
    private var version = "1.22.0"
    private var minVersion = "1.22.0"
    var jsonFlags = ""
        private set

    private var mStreamingBlockedUsersIds = arrayListOf<Long>()

    private val fetchListeners = ArrayList<() -> Unit>()
    private val fetchSingle: Single<Unit> = Single.create<Unit> { emitter ->
        FirebaseRemoteConfig.getInstance()
            .fetchAndActivate()
            .addOnFailureListener {
                // Only resets the flag; setting false runs no listeners.
                fetched = false
            }
            .addOnCompleteListener {
                if (!emitter.isDisposed) {
                    if (it.isSuccessful) {
                        emitter.onSuccess(Unit)
                    } else {
                        // retryWhen turns this error into a resubscription after
                        // RETRY_INTERVAL_SEC, so subscribers never see a fetch failure and keep
                        // waiting until one attempt succeeds.
                        emitter.onError(Throwable())
                    }
                }
            }
    }.retryWhen { it.delay(RETRY_INTERVAL_SEC, TimeUnit.SECONDS) }
        .doOnSuccess {
            // Runs before fetched is set, so listeners released by the setter already see the new
            // field values.
            processRemoteData()
            fetched = true
        }

    fun initFirebase() {
        // Zero in dev builds lets every fetch reach the server instead of the one-hour cache.
        val cacheExpiration = if (Environment.isDevBuild) 0L else RELEASE_CACHE_EXPIRATION
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(cacheExpiration)
            .build()
        FirebaseRemoteConfig.getInstance().run {
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(
                mapOf(
                    Pair(KEY_VERSION, "1.22.0"),
                    Pair(KEY_MIN_VERSION, "1.22.0")
                )
            )
        }
        // The empty handler only silences errors that happen after the retried fetch, such as one
        // thrown from processRemoteData.
        fetchSingle.subscribeBy(onError = {})
    }

    /**
     * With a remote version of "1.23.0" against the built-in "1.22.0", this yields true.
     */
    fun isNewerVersionAvailable(): Single<Boolean> =
        if (fetched) Single.just(isNewerVersionAvailableInternal())
        else fetchSingle.map { isNewerVersionAvailableInternal() }

    fun isVersionTooOld(): Single<Boolean> =
        if (fetched) Single.just(isVersionTooOldInternal())
        else fetchSingle.map { isVersionTooOldInternal() }

    /**
     * Emits only after a successful fetch. A call made earlier waits in fetchListeners, and the
     * Single hands out the stored list object itself.
     */
    fun getBroadcastBlockedUsersId(): Single<ArrayList<Long>> {
        return Single.create { single ->
            doOnFetched {
                single.onSuccess(mStreamingBlockedUsersIds)
            }
        }
    }

    @Deprecated(message = "")
    fun doOnFetched(listener: () -> Unit) {
        if (fetched) {
            listener()
        } else {
            fetchListeners.add(listener)
        }
    }

    fun getFbFeature(feature: Feature): Single<FbFeature> {
        // Waits on the parameter's subject, so it resolves only after a fetch is processed. An id
        // with no match is thrown inside map and reaches the subscriber as an error.
        return remoteParameters[KEY_FEATURE_TOGGLE]?.single()?.map {
            it.find { fbFeature ->
                fbFeature.id == feature.id
            } ?: throw IllegalStateException("No feature ${feature.id} in remote config")
        } ?: run {
            val error = IllegalStateException("No feature toggle in remote config")
            error.safeThrow()
            Single.error<FbFeature>(error)
        }
    }

    internal fun isNewerVersionAvailableInternal(): Boolean {
        val currentVersion = AppVersion("1.22.0")
        return AppVersion(version) > currentVersion
    }

    internal fun isVersionTooOldInternal(): Boolean {
        val currentVersion = AppVersion("1.22.0")
        // With min_version "1.23.0", the built-in "1.22.0" is below it, so this is true.
        return currentVersion < AppVersion(minVersion)
    }

    internal fun processRemoteData() {
        FirebaseRemoteConfig.getInstance().run {
            remoteParameters.values.forEach(Parameter<*>::processRemoteData)
            version = getString(KEY_VERSION)
            minVersion = getString(KEY_MIN_VERSION)
            jsonFlags = getString(KEY_FEATURE_TOGGLE_OLD)
            try {
                // Expects a JSON array, and each element goes through toString then toLong, so
                // ["5", 7] gives [5, 7]. If parsing fails, the old list stays; a bad element
                // leaves the elements added before it.
                val mStreamingBlockedUsers = JSONArray(getString(KEY_BROADCAST_USERS_BLACKLIST_IDS))
                mStreamingBlockedUsersIds = arrayListOf()
                for (i in 0 until mStreamingBlockedUsers.length()) {
                    mStreamingBlockedUsersIds.add(mStreamingBlockedUsers.get(i).toString().toLong())
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log(e.message ?: "")
            }
        }
    }

    /**
     * Pairs a parse function with an AsyncSubject, so every caller of single() shares one parse
     * result.
     */
    private class Parameter<Value>(private val process: (FirebaseRemoteConfig) -> Value) {
        private val subject = AsyncSubject.create<Value>()
        fun single(): Single<Value> = subject.get()

        fun processRemoteData() {
            try {
                // A null parse result ends the subject with NullPointerException. Because an
                // AsyncSubject ignores events after it terminates, only the first processing of a
                // parameter ever counts.
                process(FirebaseRemoteConfig.getInstance())?.let {
                    subject.complete(it)
                } ?: subject.onError(NullPointerException())
            } catch (e: Exception) {
                IllegalArgumentException("Error while processing remote data", e).safeThrow()
                subject.onError(e)
            }
        }
    }
}

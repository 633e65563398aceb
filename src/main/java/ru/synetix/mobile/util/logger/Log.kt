/*
 * Writes to logcat at the level each method names, turning a null message into an empty string.
 * crashlytics() also records the message in the Crashlytics log.
 */
package ru.synetix.mobile.util.logger

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's logger: messages go to logcat, and crashlytics() also adds them to the crash log.
 */
object Log {

    enum class CrashlyticsTag {
        MAIN,
        STREAM,
        REFRESH_TOKEN,
        LONG_LIVING_EVENTS
    }

    fun v(tag: String, message: String?) {
        android.util.Log.v(tag, message.orEmpty())
    }

    fun d(tag: String, message: String?) {
        android.util.Log.d(tag, message.orEmpty())
    }

    fun w(tag: String, message: String?) {
        android.util.Log.w(tag, message.orEmpty())
    }

    fun e(tag: String, message: String?) {
        android.util.Log.e(tag, message.orEmpty())
    }

    /**
     * Logs at debug level under the tag's name and records, for example, "REFRESH_TOKEN: expired"
     * in the Crashlytics log.
     */
    fun crashlytics(tag: CrashlyticsTag, message: String) {
        android.util.Log.d(tag.name, message)
        FirebaseCrashlytics.getInstance().log("${tag.name}: $message")
    }
}

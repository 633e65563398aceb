/*
 * Starts Analytics with the given context and App.androidId.
 */
package ru.synetix.mobile.util

import android.content.Context
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App

object ExtraAppInitializer {

    fun initialize(context: Context) {
        Analytics.initAnalytics(context, App.androidId)
    }
}

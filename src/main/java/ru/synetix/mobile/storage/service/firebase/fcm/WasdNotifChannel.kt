/*
 * Lists the app's notification channels, each with an id, a string resource for its visible name
 * and an importance level. create builds the platform channel, which exists only from API 26.
 * FcmService registers every entry when it starts.
 */
package ru.synetix.mobile.storage.service.firebase.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.res.Resources
import android.os.Build

import androidx.annotation.IntRange
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes

import ru.synetix.mobile.R

enum class WasdNotifChannel(val id: String, @StringRes private val nameRes: Int, @IntRange(from = 0, to = 5) private val importance: Int) {
    LIVE("live_channel_id", R.string.notification_channel_live, NotificationManager.IMPORTANCE_DEFAULT),
    NEWS("news_channel_id", R.string.notification_channel_news, NotificationManager.IMPORTANCE_DEFAULT)
    ;

    @RequiresApi(Build.VERSION_CODES.O)
    fun create(resources: Resources): NotificationChannel {
        return NotificationChannel(id, resources.getString(nameRes), importance)
    }
}

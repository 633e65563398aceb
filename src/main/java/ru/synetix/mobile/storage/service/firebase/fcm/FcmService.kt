/*
 * Receives Firebase Cloud Messaging callbacks and turns data messages into system notifications. A
 * new token goes to App.fcmManager and to AppsFlyer's uninstall tracking. A message with the
 * af-uinstall-tracking key is dropped; any other is parsed with the injected Gson into an FcmEvent
 * and shown. onCreate must inject Gson and register the channels before messages are handled. Each
 * notification takes an id from a process-wide counter and a tap intent built from the event's
 * navigation target around MainActivity's intent. It is posted once an optional Glide image load
 * settles.
 */
package ru.synetix.mobile.storage.service.firebase.fcm

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import io.reactivex.rxjava3.core.Single

import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.toBitmap
import ru.synetix.mobile.util.logger.Log
import ru.synetix.mobile.view.start.MainActivity

class FcmService : FirebaseMessagingService() {
    companion object {
        /**
         * Shared by all service instances. Ids restart at 0 in a new process, and notify with an
         * id already on screen replaces that notification.
         */
        private val notificationCounter = AtomicInteger()
    }

    @Inject
    lateinit var gson: Gson

    override fun onCreate() {
        super.onCreate()

        // Must come before any message handling, because onMessageReceived reads the lateinit
        // gson.
        Components.fcmComponent.inject(this)

        createNotificationChannels()
    }

    override fun onNewToken(token: String) {
        App.fcmManager.sendFCMTokenIfNeeded(true, token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("FCM", "onMessageReceived: ${message.data}")
        if (message.data.containsKey("af-uinstall-tracking")) {
            // это пуш от AppsFlyer
            return
        }
        FcmEvent.parse(message.data, gson)?.let { showNotification(it) }
    }

    private fun showNotification(event: FcmEvent) {
        // Before API 26 the builder ignores the channel, so an empty id is enough.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            event.notifChannel.id
        } else {
            ""
        }
        // Also used as the PendingIntent request code. With FLAG_UPDATE_CURRENT, equal intents
        // under one code would share a PendingIntent, and the newest extras would overwrite the
        // earlier ones.
        val notifId = notificationCounter.getAndIncrement()
        val builder = NotificationCompat
            .Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification_logo)
            .setContentTitle(event.title)
            .setContentText(event.body)
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    notifId,
                    event.navigationTarget.toIntent(MainActivity.createIntent(this, true)),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setStyle(NotificationCompat.BigTextStyle().bigText(event.body))
            .setAutoCancel(true)

        // notify runs only after the image step settles. No scheduler is set, so it runs on
        // whatever thread emits.
        processEventInfo(builder, event.info).subscribe { notification ->
            with(NotificationManagerCompat.from(this)) { notify(notifId, notification) }
        }
    }

    private fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notifManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            WasdNotifChannel.values().forEach { channel ->
                notifManager.createNotificationChannel(channel.create(resources))
            }
        }
    }

    /**
     * Sets the large icon as a side effect of the image load, then builds. Live events use the
     * channel's small avatar cropped to a circle, and news events use imageUrl. A null URL builds
     * at once, and a failed load builds without the icon.
     */
    private fun processEventInfo(builder: NotificationCompat.Builder, info: FcmEvent.Info): Single<Notification> {
        val bitmapSingle = when (info) {
            is FcmEvent.Info.Live -> info.channelAvatar.small?.let { getBitmap(it, true).doOnSuccess { bitmap -> builder.setLargeIcon(bitmap) } }
            is FcmEvent.Info.News -> info.imageUrl?.let { getBitmap(it, false).doOnSuccess { bitmap -> builder.setLargeIcon(bitmap) } }
        }
        return bitmapSingle?.map {
            builder.build()
        }?.onErrorReturn { builder.build() } ?: Single.just(builder.build())
    }

    private fun getBitmap(url: String, isCircle: Boolean): Single<Bitmap> =
        Single.create<Bitmap> { emitter ->
            Glide.with(this)
                .asBitmap()
                .load(url)
                .apply { if (isCircle) circleCrop() }
                .toBitmap(
                    onLoaded = { bitmap -> emitter.onSuccess(bitmap) },
                    onError = { emitter.onError(Exception()) }
                )
        }
}

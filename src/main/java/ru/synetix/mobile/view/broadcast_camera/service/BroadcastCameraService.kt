/*
 * A foreground service that keeps the broadcast alive behind an ongoing notification. onCreate
 * builds the notification and enters the foreground, then subscribes to the camera manager's
 * stream status. While the broadcast screen is not active, Reconnect and ConnectionRestored change
 * the notification title. On a stream error, the service stops the stream, reopens the broadcast
 * activity and stops itself. onDestroy disposes the subscription, stops the stream and removes the
 * notification.
 */
package ru.synetix.mobile.view.broadcast_camera.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.storage.service.broadcast.ConnectionStatus
import ru.synetix.mobile.storage.service.broadcast.camera.BroadcastCameraManager
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraActivity

class BroadcastCameraService : Service() {

    init {
        // Injection runs in the constructor, so camManager is already set when onCreate
        // subscribes.
        App.repositoryComponent.inject(this)
    }

    @Inject
    lateinit var camManager: BroadcastCameraManager

    private lateinit var notificationBuilder: Notification.Builder
    private lateinit var notificationManager: NotificationManager
    private var connectionDisposable : Disposable? = null

    override fun onCreate() {
        super.onCreate()
        // This must come before the subscription, because the status callback uses the lateinit
        // notificationBuilder and notificationManager.
        initNotification()
        connectionDisposable = camManager.getStreamStatus()
            .subscribe(
                {
                    // While the activity is visible, status updates leave the notification alone.
                    if (!BroadcastCameraActivity.isActive) {
                        when(it) {
                            ConnectionStatus.ConnectionRestored -> {
                                notificationBuilder.setContentTitle(App.context.getString(R.string.broadcast_published_title))
                            }
                            ConnectionStatus.Reconnect -> {
                                notificationBuilder.setContentTitle(App.context.getString(R.string.broadcast_network_problems))
                            }
                            else -> {}
                        }

                        // Other statuses also repost the notification, keeping whatever title it
                        // had before.
                        notificationManager.notify(
                            NOTIFICATION_ID,
                            notificationBuilder.build()
                        )
                    }
                },
                {
                    // Error path: the stream is stopped and the activity is brought back so the
                    // user sees the failure screen. Then the service ends itself.
                    camManager.stopStream()
                    startActivity(getBroadcastActivityIntent())
                    stopSelf()
                }
            )
    }

    private fun initNotification() {
        notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Older versions use the channel-less
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    getString(R.string.wasd_tv), NotificationManager.IMPORTANCE_HIGH
            )

            // Configure the notification channel.
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.BLUE
            notificationManager.createNotificationChannel(notificationChannel)
            notificationBuilder = Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
        } else {
            notificationBuilder = Notification.Builder(this)
        }

        notificationBuilder.setSmallIcon(R.drawable.streaming_animation)
                .setContentTitle(App.context.getString(R.string.broadcast_published_title))
                .setOngoing(true)
                .setContentIntent(pendingIntent)

        // The same NOTIFICATION_ID is used by notify and cancel, so later updates replace this
        // foreground notification.
        startForeground(NOTIFICATION_ID, notificationBuilder.build())
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        connectionDisposable?.dispose()
        camManager.stopStream()
        notificationManager.cancel(NOTIFICATION_ID)
    }

    private val pendingIntent: PendingIntent
        get() {
            val intent = getBroadcastActivityIntent()
            // Request code 0 and flags 0 are used for the PendingIntent.
            return PendingIntent.getActivity(this, 0, intent, 0)
        }

    private fun getBroadcastActivityIntent() =
            Intent(this, BroadcastCameraActivity::class.java).apply {
                // NEW_TASK is needed to start an activity from a service context. SINGLE_TOP
                // reuses the activity if it is already on top.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "channel_5554"
        private const val NOTIFICATION_ID = 5554
    }
}

/*
 * While the broadcast manager's stream-status feed is subscribed, looks up the current media
 * container and then periodically sends network diagnostic events for it. Each event carries a
 * traceroute result, dropped and sent video frame counts, and the channel and stream ids, under an
 * event name chosen by the broadcast type. The shared running flag is set when the status feed is
 * subscribed and cleared when it errors or completes. The periodic sender stops itself at its next
 * tick once the flag is cleared.
 */
package ru.synetix.mobile.domain.usecase

import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.synetix.mobile.storage.repository.IBroadcastRepository
import ru.synetix.mobile.storage.repository.IEventRepository
import ru.synetix.mobile.storage.service.broadcast.IBroadcastBase
import ru.synetix.mobile.storage.service.preference.UserPreference
import ru.synetix.mobile.util.TraceRoute
import ru.synetix.mobile.util.ioThread

class BroadcastUseCases(
    val eventRepo: IEventRepository,
    val broadcastRepo: IBroadcastRepository,
    val type: BroadcastType,
    val broadcastManager: IBroadcastBase,
) {
    /**
     * Holds the periodic sender that sendInfo starts. When running is false, that sender disposes
     * itself through this field.
     */
    var intervalDisposable: Disposable? = null
    private var running: Boolean = false
    private var statusDisposable: Disposable? = null
    private var lookupDisposable: Disposable? = null

    enum class BroadcastType {
        CAM, SCREEN
    }

    fun startBroadcastNetworkLogs() {
        // Disposing all three subscriptions first means a repeated call replaces the earlier log
        // sessions instead of running alongside them.
        intervalDisposable?.dispose()
        statusDisposable?.dispose()
        lookupDisposable?.dispose()
        // The lookup starts in doOnSubscribe, so it runs as soon as the status feed is subscribed,
        // not when the first status arrives.
        statusDisposable = broadcastManager.getStreamStatus()
            .doOnSubscribe {
                // The flag is set before the lookup can succeed, so the first interval tick
                // already finds it true.
                running = true
                // Получаем текущий стрим
                lookupDisposable = broadcastRepo
                    .getCurrentMediaContainer()
                    .subscribeOn(ioThread())
                    .retryWhen { err: Flowable<Throwable> ->
                        err.delay(5, TimeUnit.SECONDS)
                    }
                    .subscribe({
                        // On each error, the lookup is retried after a 5-second delay. The sender
                        // starts only once a container id is found.
                        sendInfo(it.id)
                    }, {
                    })
            }
            .subscribe({
                // States
            }, {
                // Error State
                running = false
                // Stops a lookup that may still be retrying. The interval sees running as false on
                // its next tick and ends itself.
                lookupDisposable?.dispose()
            }, {
                // Stream end
                running = false
                lookupDisposable?.dispose()
            })
    }

    // send't info till stream ended
    private fun sendInfo(
        streamId: Long
    ) {
        // The first tick comes 5 seconds after subscribing and the next ones every 30 seconds
        // after that, at 5 s, 35 s, 65 s and so on.
        intervalDisposable = Observable
            .interval(5, 30, TimeUnit.SECONDS)
            .subscribeOn(ioThread())
            .subscribe {
                if (running) {
                    // The event is built and sent inside the third callback passed to
                    // TraceRoute.start. The content() of that callback's argument becomes the
                    // traceroute field.
                    TraceRoute.start("push.rtmp.example", {}, {
                        val user = UserPreference.get()
                        val channelId = user?.channelId
                        val eventData = JsonObject().apply {
                            addProperty("channel_id", channelId)
                            addProperty("stream_id", streamId)
                            addProperty("stream_type", type.name)
                            addProperty("traceroute", it.content())
                            addProperty("dropped_frames", broadcastManager.getDroppedVideoFrames())
                            addProperty("send_frames", broadcastManager.getSendVideoFrames())
                        }
                        val eventName = when (type) {
                            BroadcastType.CAM -> "broadcast_cam_logs"
                            BroadcastType.SCREEN -> "broadcast_screen_logs"
                        }
                        // A missing channel id or user id is sent as 0. Send errors are ignored.
                        eventRepo.sendEventWithData(
                            eventName,
                            System.currentTimeMillis(),
                            streamId,
                            0L,
                            channelId ?: 0L,
                            UserPreference.get()?.id ?: 0L,
                            eventData
                        ).subscribe({}, {})
                    })
                } else {
                    // The job cancels itself, so no more events are sent after the stream ends or
                    // fails.
                    intervalDisposable?.dispose()
                }
            }
    }

}

/*
 * Wraps the display manager and broadcast repository in the Rx streams the broadcast display
 * screen uses: an elapsed-time ticker, stream preparation from the screen-capture result, and
 * publishing to a URL fetched from the repository.
 */
package ru.synetix.mobile.view.broadcast_display

import android.content.Intent
import android.text.format.DateUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import ru.synetix.mobile.storage.repository.IBroadcastRepository
import ru.synetix.mobile.storage.service.broadcast.ConnectionStatus
import ru.synetix.mobile.storage.service.broadcast.display.BroadcastDisplayManager
import ru.synetix.mobile.storage.service.preference.getPrefVASettings
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.broadcast_camera.PrepareStreamError

class BroadcastDisplayUseCase(
    val displayManager: BroadcastDisplayManager,
    val repo: IBroadcastRepository
) {
    fun startBroadcastTimer(): Observable<String> {
        // The first tick comes after one second with value 0, shown as "00:00". Tick 65 becomes
        // "01:05". Ticks are delivered on the main thread.
        return Observable.interval(1L, TimeUnit.SECONDS, mainThread())
            .map {
                DateUtils.formatElapsedTime(it)
            }
    }

    fun autoPublish(): Observable<ConnectionStatus> {
        // The audio setting is read from preferences and applied right away, before the URL
        // request is subscribed.
        displayManager.enableAudio(getPrefVASettings().audioSettings.enabled)
        return repo.getBroadcastUrl()
            .flatMapObservable { url ->
                displayManager.startStream(url)
            }
    }

    fun prepareStream(resultCode: Int, data: Intent?): Completable {
        // The display is reset before the new capture result is stored, so the result is not
        // cleared.
        displayManager.resetDisplay()
        displayManager.setIntentResult(resultCode, data)
        val videoSettings = getPrefVASettings().videoSettings
        // The checks run when this method is called, not on subscribe. If audio preparation fails,
        // video is never prepared.
        return if (displayManager.prepareAudio() &&
            displayManager.prepareVideo(videoSettings)
        ) {
            Completable.complete()
        } else {
            Completable.error(PrepareStreamError)
        }
    }
}

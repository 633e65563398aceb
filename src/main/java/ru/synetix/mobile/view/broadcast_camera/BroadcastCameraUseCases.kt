/*
 * Starts a broadcast from the stored audio/video settings and returns the stream's connection
 * statuses. The camera is prepared right away when startStream is called, not when the result is
 * subscribed to. Only if both audio and video prepare does it fetch the broadcast URL and start
 * streaming to it. Otherwise it fails at once with PrepareStreamError.
 */
package ru.synetix.mobile.view.broadcast_camera

import io.reactivex.rxjava3.core.Observable
import ru.synetix.mobile.domain.interactor.IBroadcastInteractor
import ru.synetix.mobile.storage.service.broadcast.ConnectionStatus
import ru.synetix.mobile.storage.service.broadcast.camera.BroadcastCameraManager
import ru.synetix.mobile.storage.service.preference.Preferences

class BroadcastCameraUseCases(
        val broadcastInteractor: IBroadcastInteractor,
        val rtmpCamera: BroadcastCameraManager
) {
    fun startStream(): Observable<ConnectionStatus> {
        val vaSettings = Preferences.broadcastVASettings.get()
        // Because && short-circuits, prepareVideo runs only after prepareAudio has returned true.
        return if (rtmpCamera.prepareAudio() && rtmpCamera.prepareVideo(vaSettings.videoSettings)) {
            broadcastInteractor.getBroadcastUrl().flatMapObservable {
                rtmpCamera.enableAudio(vaSettings.audioSettings.enabled)
                rtmpCamera.startStream(it)
            }
        } else {
            Observable.error(PrepareStreamError)
        }
    }
}

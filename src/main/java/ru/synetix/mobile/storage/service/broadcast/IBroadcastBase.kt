/*
 * Contract for a broadcaster: start, stop and observe a stream, prepare video and audio, toggle
 * audio, and read frame and bitrate counters. BroadcastManager implements only the stream methods.
 */
package ru.synetix.mobile.storage.service.broadcast

import io.reactivex.rxjava3.core.Observable
import ru.synetix.mobile.domain.model.broadcast.BroadcastUrl
import ru.synetix.mobile.view.broadcast_display.settings.VideoSettings

interface IBroadcastBase {
  fun startStream(url: BroadcastUrl): Observable<ConnectionStatus>
  fun stopStream()
  fun getStreamStatus(): Observable<ConnectionStatus>
  fun prepareVideo(videoSettings: VideoSettings): Boolean
  fun enableAudio(enable: Boolean)
  fun iStreaming(): Boolean
  fun prepareAudio(): Boolean

  fun getDroppedVideoFrames(): Long
  fun getSendVideoFrames(): Long
  fun getBitrate(): Int
}

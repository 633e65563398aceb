/*
 * Turns RTMP connection callbacks into ConnectionStatus events for one broadcast session at a
 * time, while subclasses supply the real start, stop and retry calls. startStream creates a fresh
 * subject and resets streamStarted. The first successful connection sets streamStarted, so later
 * successes and failures are treated as reconnections. An error or stopStream terminates the
 * subject.
 */
package ru.synetix.mobile.storage.service.broadcast

import android.net.Uri
import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import net.ossrs.rtmp.ConnectCheckerRtmp
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.broadcast.BroadcastUrl

abstract class BroadcastManager : ConnectCheckerRtmp, IBroadcastBase {
  companion object {
    const val RECONNECT_DELAY: Long = 5000
    const val FRAME_INTERVAL = 2
    const val AUDIO_HZ = 32000
    const val AUDIO_BITRATE = 90000
  }

  private var streamStarted: Boolean = false
  private var connectionStatusSubject: Subject<ConnectionStatus>? = null

  protected abstract fun rtmpStartStream(url: String)
  protected abstract fun rtmpStopStream()
  protected abstract fun rtmpRetry(reason: String): Boolean

  /**
   * PublishSubject does not replay, so a subscriber only receives the statuses emitted after it
   * subscribes.
   */
  override fun startStream(url: BroadcastUrl): Observable<ConnectionStatus> {
    streamStarted = false
    connectionStatusSubject = PublishSubject.create()
    rtmpStartStream(appendAdditionalInfo(url))
    return connectionStatusSubject ?: Observable.just(ConnectionStatus.FailCreateConnection)
  }

  /**
   * Completing the subject ends the caller's status stream, and getStreamStatus keeps returning
   * this finished subject until the next startStream.
   */
  override fun stopStream() {
    rtmpStopStream()
    connectionStatusSubject?.onComplete()
  }

  override fun getStreamStatus(): Observable<ConnectionStatus> =
    connectionStatusSubject ?: Observable.just(ConnectionStatus.FailCreateConnection)


  // Adds the query parameters whose names the server supplies for auto publishing and the app version
  private fun appendAdditionalInfo(url: BroadcastUrl): String {
    // The server-supplied names become query keys, and their values are fixed. For example, a
    // param with code auto_publish and name ap adds ap=true, while a missing param adds nothing.
    val autoPublish = url.params.find { it.code == "auto_publish" }?.name
    val appVersion = url.params.find { it.code == "app_version" }?.name
    val uri = Uri.parse(url.fullUrl).buildUpon()
    autoPublish?.let { uri.appendQueryParameter(it, "true") }
    appVersion?.let { uri.appendQueryParameter(it, "android_1.22.0") }
    return uri.build().toString()
  }

  override fun onConnectionSuccessRtmp() {
    if (streamStarted) {
      connectionStatusSubject?.onNext(ConnectionStatus.ConnectionRestored)
    } else {
      connectionStatusSubject?.onNext(ConnectionStatus.Connected)
    }
    streamStarted = true
  }

  /**
   * Before the first connection, a failure only emits FailCreateConnection. After it, the subclass
   * retry runs on the main thread and chooses between Reconnect and a terminal NetworkError.
   */
  override fun onConnectionFailedRtmp(reason: String) {
    if (streamStarted) {
      Handler(Looper.getMainLooper()).post {
        if (rtmpRetry(reason)) {
          connectionStatusSubject?.onNext(ConnectionStatus.Reconnect)
        } else {
          connectionStatusSubject?.onError(StorageError.NetworkError)
        }
      }
    } else {
      connectionStatusSubject?.onNext(ConnectionStatus.FailCreateConnection)
    }
  }

  override fun onDisconnectRtmp() {
    connectionStatusSubject?.onError(StorageError.NetworkError)
  }

  override fun onAuthErrorRtmp() {

  }

  override fun onAuthSuccessRtmp() {

  }

  override fun onNewBitrateRtmp(bitrate: Long) {

  }
}

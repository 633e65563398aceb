/*
 * Camera broadcaster that delegates every operation to one RtmpCamera2, which reports connection
 * events back to this object through the callbacks inherited from BroadcastManager. Stopping the
 * stream also stops the camera preview. Retries are capped at five, so once they are used up,
 * rtmpRetry returns false and the status stream ends with a network error.
 */
package ru.synetix.mobile.storage.service.broadcast.camera

import android.content.Context
import com.pedro.encoder.input.video.CameraHelper
import com.pedro.rtplibrary.rtmp.RtmpCamera2
import com.pedro.rtplibrary.view.OpenGlView
import ru.synetix.mobile.storage.service.broadcast.BroadcastManager
import ru.synetix.mobile.view.broadcast_display.settings.VideoSettings

class BroadcastCameraManager(val context: Context) : BroadcastManager() {
    /**
     * Passing this registers the inherited callbacks, and setReTries(5) bounds how often reTry can
     * succeed.
     */
    private val rtmpCamera2 = RtmpCamera2(context, true, this).apply {
        setReTries(5)
    }

    /**
     * Any stream already running is stopped first, so the new URL replaces it.
     */
    override fun rtmpStartStream(url: String) {
        if (rtmpCamera2.isStreaming) {
            rtmpCamera2.stopStream()
        }
        rtmpCamera2.startStream(url)
    }

    override fun rtmpRetry(reason: String): Boolean {
        return rtmpCamera2.reTry(RECONNECT_DELAY, reason)
    }

    override fun rtmpStopStream() {
        if (rtmpCamera2.isStreaming) {
            rtmpCamera2.stopStream()
        }
        rtmpCamera2.stopPreview()
    }

    /**
     * FRAME_INTERVAL is passed as the key-frame interval and 0 as the rotation.
     */
    override fun prepareVideo(videoSettings: VideoSettings): Boolean {
        return rtmpCamera2.prepareVideo(
            videoSettings.qulity.width,
            videoSettings.qulity.height,
            videoSettings.fps,
            videoSettings.bitrate,
            FRAME_INTERVAL,
            0
        )
    }

    override fun enableAudio(enable: Boolean) {
        if (enable) {
            rtmpCamera2.enableAudio()
        } else {
            rtmpCamera2.disableAudio()
        }
    }

    override fun iStreaming(): Boolean {
        return rtmpCamera2.isStreaming
    }

    /**
     * Requests mono audio at AUDIO_BITRATE and AUDIO_HZ, with echo cancellation and noise
     * suppression turned on.
     */
    override fun prepareAudio(): Boolean {
        return rtmpCamera2.prepareAudio(
            AUDIO_BITRATE,
            AUDIO_HZ,
            false,
            true,
            true
        )
    }

    override fun getDroppedVideoFrames(): Long {
        return rtmpCamera2.droppedVideoFrames
    }

    override fun getSendVideoFrames(): Long {
        return rtmpCamera2.sentVideoFrames
    }

    override fun getBitrate(): Int {
        return rtmpCamera2.bitrate
    }

    /**
     * A running preview is stopped first so that it restarts at the new size. The back camera is
     * always used, rotated 90 when wrapOrientation is true and 0 otherwise.
     */
    fun showPreview(width: Int, height: Int, wrapOrientation: Boolean = false) {
        if (rtmpCamera2.isOnPreview) {
            stopPreview()
        }
        rtmpCamera2.startPreview(
            CameraHelper.Facing.BACK,
            width,
            height,
            if (wrapOrientation) 90 else 0
        )
    }

    fun isOnPreview(): Boolean {
        return rtmpCamera2.isOnPreview
    }

    fun switchCamera() {
        rtmpCamera2.switchCamera()
    }

    fun stopPreview() {
        rtmpCamera2.stopPreview()
    }

    /**
     * Swaps the on-screen view for a target built only from the context, then resets the GL
     * rotation to 0.
     */
    fun removeGlView() {
        rtmpCamera2.replaceView(context)
        rtmpCamera2.glInterface.setRotation(0)
    }

    fun addGlView(view: OpenGlView) {
        rtmpCamera2.replaceView(view)
    }
}

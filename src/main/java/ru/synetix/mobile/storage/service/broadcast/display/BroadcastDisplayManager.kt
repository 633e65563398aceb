/*
 * Streams the device screen over RTMP by delegating to one RtmpDisplay, which is replaced rather
 * than reused on reset. The screen-capture intent from sendIntent has its result handed back
 * through setIntentResult, and prepareAudio and prepareVideo configure the encoders. Every
 * instance gets 5 retries, so both creation sites must stay in step.
 */
package ru.synetix.mobile.storage.service.broadcast.display

import android.content.Context
import android.content.Intent

import com.pedro.rtplibrary.rtmp.RtmpDisplay

import ru.synetix.mobile.storage.service.broadcast.BroadcastManager
import ru.synetix.mobile.view.broadcast_display.settings.VideoSettings

class BroadcastDisplayManager(val context: Context) :
	BroadcastManager(), IBroadcastDisplay {

	/**
	 * Passes this manager itself to the display, and each new display repeats the same retry
	 * count.
	 */
	private var rtmpDisplay = RtmpDisplay(context, true, this).apply {
		setReTries(5)
	}

	override fun resetDisplay() {
		rtmpDisplay.stopStream()
		// Replacing the instance drops any state left on the old display, which is stopped first.
		rtmpDisplay = RtmpDisplay(context, true, this).apply {
			setReTries(5)
		}
	}

	override fun rtmpStartStream(url: String) {
		// Stops a running stream first, so a new url never starts on top of an open one.
		rtmpStopStream()
		rtmpDisplay.startStream(url)
	}

	override fun rtmpRetry(reason: String) = rtmpDisplay.reTry(5000L, reason)

	override fun rtmpStopStream() {
		if (rtmpDisplay.isStreaming) {
			rtmpDisplay.stopStream()
		}
	}

	override fun enableAudio(enable: Boolean) {
		if (enable) {
			rtmpDisplay.enableAudio()
		} else {
			rtmpDisplay.disableAudio()
		}
	}

	/**
	 * Audio settings are fixed literals, not read from settings.
	 */
	override fun prepareAudio() = rtmpDisplay.prepareAudio(
		90000,
		32000,
		false,
		true,
		true
	)

	/**
	 * Size, fps and bitrate come from VideoSettings, and the density comes from the screen.
	 */
	override fun prepareVideo(videoSettings: VideoSettings) = rtmpDisplay.prepareVideo(
		videoSettings.qulity.width,
		videoSettings.qulity.height,
		videoSettings.fps,
		videoSettings.bitrate,
		0,
		context.resources.displayMetrics.densityDpi,
		1,
		2048,
		2
	)


	override fun setIntentResult(resultCode: Int, data: Intent?) {
		rtmpDisplay.setIntentResult(resultCode, data)
	}

	override fun sendIntent(): Intent {
		// Stops any stream, even one not running, before handing out a new capture intent.
		rtmpDisplay.stopStream()
		return rtmpDisplay.sendIntent()
	}

	override fun iStreaming(): Boolean = rtmpDisplay.isStreaming

	override fun getBitrate(): Int = rtmpDisplay.bitrate

	override fun getDroppedVideoFrames(): Long = rtmpDisplay.droppedVideoFrames

	override fun getSendVideoFrames(): Long = rtmpDisplay.sentVideoFrames
}

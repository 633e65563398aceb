/*
 * Helpers for ExoPlayer: they adapt player callbacks into two small listener interfaces and
 * prepare HLS playback from a URL. Each prepare builds a new HLS media source using the app
 * context and a user agent. retry picks a full re-prepare for live windows and ExoPlayer's own
 * retry for everything else.
 */
package ru.synetix.mobile.util.extension.player

import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import ru.synetix.mobile.App

fun Player.addStateChangeListener(listener: OnPlayerStateChangeListener) {
  addListener(object : Player.EventListener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
      // Both ENDED and IDLE map to onStop, so a listener cannot tell a finished stream from a
      // stopped one.
      when (playbackState) {
        Player.STATE_READY -> {
          listener.onReady()
          // On READY, onReady always fires first, then either onPlay or onPause depending on
          // playWhenReady.
          if (playWhenReady) listener.onPlay() else listener.onPause()
        }
        Player.STATE_BUFFERING -> listener.onBuffering()
        Player.STATE_ENDED,
        Player.STATE_IDLE -> listener.onStop()
      }
    }
  })
}

fun ExoPlayer.addPlayerErrorListener(listener: OnPlayerErrorListener) {
  addListener(object : Player.EventListener {
    override fun onPlayerError(error: ExoPlaybackException) {
      listener.onPlayerError(error)
    }
  })
}

fun SimpleExoPlayer.prepare(url: String) {
  prepare(createMediaSource(url))
}

fun SimpleExoPlayer.retryLive(url: String) {
  // Re-prepares with resetPosition true and resetState false, so playback goes back to the default
  // position rather than where the stream failed.
  prepare(createMediaSource(url), true, false)
}

fun SimpleExoPlayer.retry(url: String) {
  // Live windows get a new media source; non-live content retries with the source already
  // prepared.
  if (isCurrentWindowLive) {
    retryLive(url)
  } else {
    retry()
  }
}

//region private
private fun createMediaSource(url: String): MediaSource = HlsMediaSource.Factory(
  DefaultDataSourceFactory(
    App.context,
    Util.getUserAgent(App.context, "ru.synetix.mobile")
  )
).createMediaSource(Uri.parse(url))
//endregion private

/*
 * Requests and abandons gain audio focus for media playback through the platform API that matches
 * the device's SDK level. The request returns an Either holding whatever object is later needed to
 * abandon focus: an AudioFocusRequest on API 26+ (Left), or the listener itself on older devices
 * (Right).
 */
package ru.synetix.mobile.util.extension.player

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right

/**
 * Callers must keep the returned value and pass it to abandonAudioFocus. The result of the focus
 * request itself is not returned.
 */
fun AudioManager.requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener): Either<AudioFocusRequest, AudioManager.OnAudioFocusChangeListener> =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    left(requestAudioFocusAPI26(listener))
  } else {
    right(requestAudioFocusAPI8(listener))
  }

/**
 * A null argument does nothing.
 */
fun AudioManager.abandonAudioFocus(requestOrListener: Either<AudioFocusRequest, AudioManager.OnAudioFocusChangeListener>?) {
  requestOrListener?.fold({
    // A Left is only created on API 26+. The version check here satisfies the API-level
    // requirement for abandonAudioFocusRequest.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) abandonAudioFocusRequest(it)
  }, { abandonAudioFocus(it) })
}

//region private
private fun AudioManager.requestAudioFocusAPI26(
  listener: AudioManager.OnAudioFocusChangeListener
) = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
  .setAudioAttributes(
    AudioAttributes.Builder()
      .setUsage(AudioAttributes.USAGE_MEDIA)
      .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
      .build()
  )
  .setOnAudioFocusChangeListener(listener)
  .build()
  .also { requestAudioFocus(it) }

/**
 * Legacy path on the music stream. The listener is returned so it can be used later to abandon
 * focus.
 */
private fun AudioManager.requestAudioFocusAPI8(listener: AudioManager.OnAudioFocusChangeListener) = listener
  .also { requestAudioFocus(it, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) }
//endregion private

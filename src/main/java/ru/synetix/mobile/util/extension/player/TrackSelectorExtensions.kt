/*
 * Helpers for DefaultTrackSelector: finding the first video renderer and editing the selector's
 * parameters.
 */
package ru.synetix.mobile.util.extension.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

private const val FIRST_POSITION = 0

/**
 * Null when no track info has been mapped yet or no renderer is of video type. Otherwise it is the
 * lowest such renderer index.
 */
val DefaultTrackSelector.videoRendererIndex
  get() = currentMappedTrackInfo?.let { trackInfo ->
    (FIRST_POSITION until trackInfo.rendererCount).firstOrNull {
      trackInfo.getRendererType(it) == C.TRACK_TYPE_VIDEO
    }
  }

fun DefaultTrackSelector.newParameters(builder: DefaultTrackSelector.ParametersBuilder.() -> Unit) {
  // Starts from the current parameters, applies the caller's changes, and then installs the
  // result. Settings the block leaves alone are kept.
  buildUponParameters().apply {
    builder()
    setParameters(build())
  }
}

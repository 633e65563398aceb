/*
 * Callback that receives each ExoPlaybackException forwarded by addPlayerErrorListener.
 */
package ru.synetix.mobile.util.extension.player

import com.google.android.exoplayer2.ExoPlaybackException

interface OnPlayerErrorListener {
  fun onPlayerError(error: ExoPlaybackException)
}

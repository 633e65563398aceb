/*
 * Callbacks for addStateChangeListener. Each has an empty default body, so implementers override
 * only what they need.
 */
package ru.synetix.mobile.util.extension.player

interface OnPlayerStateChangeListener {
  fun onPlay() {}
  fun onPause() {}
  fun onBuffering() {}
  fun onStop() {}
  fun onReady() {}
}

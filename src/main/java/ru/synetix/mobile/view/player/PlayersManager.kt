/*
 * Lets only one player play at a time. An insertion-ordered map is shared across the app, and its
 * last entry is the player that has focus. Requesting focus saves the previous focused player's
 * URL, play flag and position and then stops it. Releasing the focused player prepares the newest
 * remaining player again from its saved state. Both entry points are synchronized on the object.
 */
package ru.synetix.mobile.view.player

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

import ru.synetix.mobile.util.extension.player.prepare
import ru.synetix.mobile.util.logger.Log

private const val TAG = "PlayersManager"

object PlayersManager {
    private val playerToSnapshot = linkedMapOf<SimpleExoPlayer, PlayerSnapshot>() //preserve order

    @Synchronized
    fun requestFocus(player: SimpleExoPlayer, videoUrl: String) {
        Log.d(TAG, "Request focus from $player")
        playerToSnapshot.entries.lastOrNull()?.let { last ->
            if (last.key != player) {
                Log.d(TAG, "Stopping ${last.key}")

                // Keeps the stored URL but records the play flag and position before stop() is
                // called.
                playerToSnapshot[last.key] = with (last.value) {
                    PlayerSnapshot(
                        this.videoUrl, 
                        last.key.playWhenReady, 
                        last.key.currentPosition
                    )
                }
                last.key.stop()
            }
        }
        // Removing before putting moves the player to the end, because putting an existing key
        // again in a linked map keeps its old place.
        playerToSnapshot.remove(player)
        playerToSnapshot[player] = PlayerSnapshot(videoUrl, true, 0)
        Log.d(TAG, "Preparing $player")
        player.prepare(videoUrl)
    }

    @Synchronized
    fun release(player: Player) {
        Log.d(TAG, "Releasing $player")
        val wasFocused = playerToSnapshot.keys.lastOrNull() == player
        player.release()
        playerToSnapshot.remove(player)
        // Once the focused player is released, the newest remaining player is prepared again and
        // returned to its saved position and play state.
        playerToSnapshot.entries.lastOrNull()?.takeIf { wasFocused }?.let {
            Log.d(TAG, "REpreparing ${it.key}")
            it.key.prepare(it.value.videoUrl)
            it.key.seekTo(it.value.progress)
            it.key.playWhenReady = it.value.isPlaying
        }
    }

    private data class PlayerSnapshot(
        val videoUrl: String, val isPlaying: Boolean, val progress: Long
    )
}

/*
 * Installs a single DefaultTrackSelector with adaptive selection into a player builder, then uses
 * the same selector to list video qualities and to force or clear a video track choice.
 * setTrackSelector must be called on the builder before the player is built, since the other calls
 * read and change this selector's state. The last applied quality is kept in
 * currentSelectedQuality so getAvailableQualities can report which list entry is selected. Each
 * public method calls checkMainThread first.
 */
package ru.synetix.mobile.view.player

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import kotlin.math.abs

import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.stream.StreamQuality
import ru.synetix.mobile.util.checkMainThread
import ru.synetix.mobile.util.extension.indexOfFirstOrNull
import ru.synetix.mobile.util.self
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.view.stream.player.PlayerMapper
import ru.synetix.mobile.view.stream.player.VideoTracksData
import ru.synetix.mobile.view.stream.player.quality.Quality

class PlayerQualityManager {

    private val trackSelector = DefaultTrackSelector(App.context, AdaptiveTrackSelection.Factory())

    /**
     * Starts as Auto and changes only when setQuality resolves a non-null quality.
     */
    private var currentSelectedQuality: Quality = Quality.Auto()

    fun setTrackSelector(playerBuilder: SimpleExoPlayer.Builder) {
        checkMainThread()
        playerBuilder.setTrackSelector(trackSelector)
    }

    fun getAvailableQualities(player: SimpleExoPlayer): Pair<List<Quality>, Int>? {
        checkMainThread()
        val videoTracksData = getVideoTracksData(player)
        return videoTracksData?.let {
            // Looks for the remembered quality in the current list and falls back to the first
            // Auto entry; indexOfFirst gives -1 if there is no Auto entry either.
            val currentQualityIndex = it.qualities.indexOfFirstOrNull { it == currentSelectedQuality }
                ?: it.qualities.indexOfFirst { it is Quality.Auto }
            it.qualities to currentQualityIndex
        }
    }

    fun setQuality(player: SimpleExoPlayer, quality: Either<Quality, StreamQuality>) {
        checkMainThread()
        // Returns without changing anything when no video track data is available.
        val videoTracksData = getVideoTracksData(player) ?: return
        // A Left quality is used as is; a Right StreamQuality is matched against the tracks
        // available now and may come back null.
        val q = quality.fold(
            ifLeft = ::self,
            ifRight = { toQuality(it, videoTracksData) }
        )
        if (q == null) return
        currentSelectedQuality = q
        val parametersBuilder = trackSelector.buildUponParameters()

        when (q) {
            is Quality.Auto -> {
                // Auto removes the overrides for the video renderer so adaptive selection picks
                // tracks again.
                parametersBuilder.clearSelectionOverrides(videoTracksData.videoRendererIndex)
            }
            is Quality.Track -> {
                // Forces track q.trackIndex within group 0 of the video track groups.
                parametersBuilder.setSelectionOverride(
                    videoTracksData.videoRendererIndex,
                    videoTracksData.trackGroups,
                    DefaultTrackSelector.SelectionOverride(0, q.trackIndex),
                )
            }
        }
        trackSelector.setParameters(parametersBuilder.build())
    }

    /**
     * Passes the current video height, which is null before any video format is known.
     */
    private fun getVideoTracksData(player: SimpleExoPlayer) = player.videoFormat?.height
        .let { PlayerMapper.getVideoTracksData(trackSelector, it) }

    private fun toQuality(streamQuality: StreamQuality, tracksData: VideoTracksData): Quality? {
        return when (streamQuality) {
            is StreamQuality.Auto -> {
                tracksData.qualities.firstOrNull { it is Quality.Auto }
            }
            is StreamQuality.Selected -> {
                // Picks the track whose height is closest: for tracks 360, 720 and 1080 and a
                // request of 700 the differences are 340, 20 and 380, so 720 wins. On a tie the
                // earlier track wins, and the result is null if there are no Track entries.
                tracksData.qualities.filterIsInstance<Quality.Track>().minByOrNull { abs(it.height - streamQuality.height) }
            }
        }
    }
}

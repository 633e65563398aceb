/*
 * Reads the first track group of the video renderer from the track selector's current mapping. It
 * turns that group into a quality list: an automatic entry first, then one entry per distinct
 * known height, tallest first. It returns null while there is no mapping, no video renderer or no
 * group.
 */
package ru.synetix.mobile.view.stream.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import ru.synetix.mobile.util.extension.player.videoRendererIndex
import ru.synetix.mobile.view.stream.player.quality.Quality

object PlayerMapper {

    const val VIDEO_TRACK_GROUP_INDEX = 0

    fun getVideoTracksData(trackSelector: DefaultTrackSelector, height: Int?): VideoTracksData? {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return null
        val videoRendererIndex = trackSelector.videoRendererIndex ?: return null
        val trackGroups = mappedTrackInfo.getTrackGroups(videoRendererIndex)
        if (trackGroups.isEmpty) return null
        val trackGroup = trackGroups[VIDEO_TRACK_GROUP_INDEX]
        val qualities = mutableListOf<Quality>()
        qualities.add(Quality.Auto(height))
        // Tracks with an unknown height are dropped, and duplicate heights keep the first track
        // index. For example, heights 720, 1080, 720 give 1080 (index 1) and 720 (index 0).
        qualities += (0 until trackGroup.length)
            .asSequence()
            .map { i -> Quality.Track(i, trackGroup.getFormat(i).height) }
            .filter { quality -> quality.height != C.LENGTH_UNSET }
            .distinctBy { quality -> quality.height }
            .sortedByDescending { quality -> quality.height }
            .toList()
        return VideoTracksData(videoRendererIndex, trackGroups, trackGroup, qualities)
    }

}

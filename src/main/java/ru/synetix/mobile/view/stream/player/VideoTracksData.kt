/*
 * Holds what getVideoTracksData found: the video renderer index, its track groups, the first group
 * and the quality list built from it.
 */
package ru.synetix.mobile.view.stream.player

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import ru.synetix.mobile.view.stream.player.quality.Quality

data class VideoTracksData(
    val videoRendererIndex: Int,
    val trackGroups: TrackGroupArray,
    val trackGroup: TrackGroup,
    val qualities: List<Quality>)

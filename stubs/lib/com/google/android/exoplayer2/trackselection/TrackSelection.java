/*
 * Stand-in for ExoPlayer 2's TrackSelection: only its Factory, the way a track selector is told how
 * to choose among a group's tracks.
 */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}

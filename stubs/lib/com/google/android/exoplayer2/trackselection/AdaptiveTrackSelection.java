/*
 * Stand-in for ExoPlayer 2's AdaptiveTrackSelection: marks adaptive choice. Without overrides the
 * stand-in player plays a group's first track (a master playlist's first variant).
 */
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection implements TrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {
    }
}

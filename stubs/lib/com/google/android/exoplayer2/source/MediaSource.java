/*
 * Stand-in for ExoPlayer 2's MediaSource: something the player can load. Loading reads only what the
 * player's state machine needs (the video tracks, the duration and whether the media is live); no
 * media data is fetched or decoded.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {

    /** Reads the media's description. Called on a loader thread, never on the player's thread. */
    Content load() throws IOException;

    /** What a loaded media source offers. */
    final class Content {

        public final TrackGroupArray videoTrackGroups;
        /** C.TIME_UNSET when live or unknown. */
        public final long durationMs;
        public final boolean live;

        public Content(TrackGroupArray videoTrackGroups, long durationMs, boolean live) {
            this.videoTrackGroups = videoTrackGroups;
            this.durationMs = durationMs;
            this.live = live;
        }
    }
}

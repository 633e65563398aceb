/*
 * Stand-in for ExoPlayer 2's ExoPlayer: a Player that is prepared with a MediaSource.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    /** Same as prepare(mediaSource, true, true). */
    void prepare(MediaSource mediaSource);

    /**
     * Loads the media source. resetPosition starts from the default position instead of the current
     * one; resetState also forgets the tracks of the previous media.
     */
    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

    /** Prepares the current media source again after a failure or stop, keeping the position. */
    void retry();
}

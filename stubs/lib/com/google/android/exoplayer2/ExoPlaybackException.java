/*
 * Stand-in for ExoPlayer 2's ExoPlaybackException: the error a player reports to its listeners.
 * Its cause is the failure underneath, e.g. an HttpDataSource exception when the media could not be
 * loaded.
 */
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The media source failed to load. */
    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException("Source error", cause);
    }

    /** Something failed that is not an I/O problem (a fault of the player or the media's content). */
    public static ExoPlaybackException createForUnexpected(RuntimeException cause) {
        return new ExoPlaybackException("Unexpected runtime error", cause);
    }
}

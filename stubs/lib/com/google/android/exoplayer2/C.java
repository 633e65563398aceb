/*
 * Stand-in for ExoPlayer 2's C: the constants the player code and this stand-in use.
 */
package com.google.android.exoplayer2;

public final class C {

    private C() {
    }

    /** An unset length or size (for example a format's height when the playlist gives none). */
    public static final int LENGTH_UNSET = -1;

    /** An unknown time, such as the duration of a live stream. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
}

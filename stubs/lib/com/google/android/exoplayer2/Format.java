/*
 * Stand-in for ExoPlayer 2's Format: what a track is (its id, bitrate and picture size), as read from
 * a playlist. Unknown values are C.LENGTH_UNSET.
 */
package com.google.android.exoplayer2;

import java.util.Objects;

public final class Format {

    public final String id;
    public final int bitrate;
    public final int width;
    public final int height;

    public Format(String id, int bitrate, int width, int height) {
        this.id = id;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Format)) return false;
        Format other = (Format) o;
        return bitrate == other.bitrate && width == other.width && height == other.height
                && Objects.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, bitrate, width, height);
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + bitrate + ", " + width + "x" + height + ")";
    }
}

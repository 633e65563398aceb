/*
 * Stand-in for ExoPlayer 2's DataSource: reads a resource the player needs (here: playlists).
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {

    /** Reads the whole resource at the URI. */
    byte[] read(Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}

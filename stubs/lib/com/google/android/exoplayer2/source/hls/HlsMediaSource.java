/*
 * Stand-in for ExoPlayer 2's HlsMediaSource: loads an HLS playlist (a master playlist's variants
 * become the video tracks; the first variant's media playlist says the duration and whether the
 * stream is live). It reads playlists only: no segment is fetched, nothing is decoded.
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class HlsMediaSource implements MediaSource {

    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri, dataSourceFactory);
        }
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    private HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public Content load() throws IOException {
        DataSource dataSource = dataSourceFactory.createDataSource();
        String text = new String(dataSource.read(uri), StandardCharsets.UTF_8);
        List<HlsPlaylistParser.Variant> variants = HlsPlaylistParser.parseMaster(text);

        Format[] formats;
        String mediaPlaylist;
        if (variants == null) {
            // A media playlist given directly: one track whose size the playlist does not say.
            formats = new Format[] {new Format("0", C.LENGTH_UNSET, C.LENGTH_UNSET, C.LENGTH_UNSET)};
            mediaPlaylist = text;
        } else {
            formats = new Format[variants.size()];
            for (int i = 0; i < formats.length; i++) {
                HlsPlaylistParser.Variant v = variants.get(i);
                formats[i] = new Format(String.valueOf(i), v.bitrate, v.width, v.height);
            }
            Uri first = Uri.parse(java.net.URI.create(uri.toString()).resolve(variants.get(0).uri).toString());
            mediaPlaylist = new String(dataSource.read(first), StandardCharsets.UTF_8);
        }
        HlsPlaylistParser.Media media = HlsPlaylistParser.parseMedia(mediaPlaylist);
        return new Content(
                new TrackGroupArray(new TrackGroup(formats)),
                media.live ? C.TIME_UNSET : media.durationMs,
                media.live);
    }
}

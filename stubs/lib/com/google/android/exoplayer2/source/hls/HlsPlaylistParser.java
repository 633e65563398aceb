/*
 * Part of the stand-in for ExoPlayer 2's HLS support: reads the few playlist tags the stand-in needs
 * (variant bandwidth and resolution, segment durations, the end-list mark).
 */
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HlsPlaylistParser {

    private static final Pattern BANDWIDTH = Pattern.compile("(?:^|,)BANDWIDTH=(\\d+)");
    private static final Pattern RESOLUTION = Pattern.compile("(?:^|,)RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern EXTINF = Pattern.compile("^#EXTINF:([\\d.]+)");

    static final class Variant {
        final String uri;
        final int bitrate;
        final int width;
        final int height;

        Variant(String uri, int bitrate, int width, int height) {
            this.uri = uri;
            this.bitrate = bitrate;
            this.width = width;
            this.height = height;
        }
    }

    static final class Media {
        final long durationMs;
        final boolean live;

        Media(long durationMs, boolean live) {
            this.durationMs = durationMs;
            this.live = live;
        }
    }

    private HlsPlaylistParser() {
    }

    /** The variants of a master playlist, in playlist order; null when this is a media playlist. */
    static List<Variant> parseMaster(String text) throws IOException {
        String[] lines = lines(text);
        List<Variant> variants = new ArrayList<>();
        boolean master = false;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (!line.startsWith("#EXT-X-STREAM-INF:")) continue;
            master = true;
            String attributes = line.substring("#EXT-X-STREAM-INF:".length());
            String uri = null;
            while (++i < lines.length) {
                if (!lines[i].isEmpty() && !lines[i].startsWith("#")) {
                    uri = lines[i];
                    break;
                }
            }
            if (uri == null) throw new IOException("Variant without URI in master playlist");
            Matcher bandwidth = BANDWIDTH.matcher(attributes);
            Matcher resolution = RESOLUTION.matcher(attributes);
            boolean sized = resolution.find();
            variants.add(new Variant(
                    uri,
                    bandwidth.find() ? Integer.parseInt(bandwidth.group(1)) : C.LENGTH_UNSET,
                    sized ? Integer.parseInt(resolution.group(1)) : C.LENGTH_UNSET,
                    sized ? Integer.parseInt(resolution.group(2)) : C.LENGTH_UNSET));
        }
        return master ? variants : null;
    }

    static Media parseMedia(String text) throws IOException {
        double seconds = 0;
        boolean ended = false;
        for (String line : lines(text)) {
            Matcher extinf = EXTINF.matcher(line);
            if (extinf.find()) {
                seconds += Double.parseDouble(extinf.group(1));
            } else if (line.equals("#EXT-X-ENDLIST") || line.equals("#EXT-X-PLAYLIST-TYPE:VOD")) {
                ended = true;
            }
        }
        return new Media(Math.round(seconds * 1000), !ended);
    }

    private static String[] lines(String text) throws IOException {
        if (text.startsWith("\uFEFF")) text = text.substring(1);
        String[] lines = text.replace("\r", "").split("\n");
        for (int i = 0; i < lines.length; i++) lines[i] = lines[i].trim();
        if (lines.length == 0 || !lines[0].startsWith("#EXTM3U")) {
            throw new IOException("Input does not start with the #EXTM3U header");
        }
        return lines;
    }
}

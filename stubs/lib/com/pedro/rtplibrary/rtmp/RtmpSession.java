/*
 * Part of the stand-in for the RTMP library (RtmpCamera2, RtmpDisplay): one publishing session, a
 * device that needs no network. startStream accepts an rtmp:// or rtmps:// URL with a host and an
 * app path and reports success through ConnectCheckerRtmp; any other URL is reported as failed.
 * Callbacks come later on the main looper, as the library's come from its own thread. While
 * streaming, frames count as sent at the prepared frame rate; none are dropped.
 */
package com.pedro.rtplibrary.rtmp;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import net.ossrs.rtmp.ConnectCheckerRtmp;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

final class RtmpSession {

    private final ConnectCheckerRtmp connectChecker;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean streaming;
    private String url;
    private int reTries;
    private int fps;
    private int bitrate;
    private long sentFramesBefore;
    private long streamStartRealtimeMs;
    /** Raised by every start and stop, so a pending callback of an older attempt is dropped. */
    private int attempt;

    RtmpSession(ConnectCheckerRtmp connectChecker) {
        this.connectChecker = connectChecker;
    }

    void prepareVideo(int fps, int bitrate) {
        this.fps = fps;
        this.bitrate = bitrate;
    }

    void setReTries(int reTries) {
        this.reTries = reTries;
    }

    boolean isStreaming() {
        return streaming;
    }

    void startStream(String url) {
        startStream(url, null);
    }

    /** A non-null failure is reported instead of connecting. */
    void startStream(String url, String failure) {
        this.url = url;
        streaming = true;
        connect(++attempt, failure);
    }

    void stopStream() {
        attempt++;
        handler.removeCallbacksAndMessages(null);
        if (streaming) sentFramesBefore = getSentVideoFrames();
        streaming = false;
        streamStartRealtimeMs = 0;
    }

    /** Schedules a reconnect after the delay while retries are left; false once they are used up. */
    boolean reTry(long delayMs, String reason) {
        if (reTries <= 0 || url == null) return false;
        reTries--;
        final int current = ++attempt;
        streaming = true;
        handler.postDelayed(() -> connect(current, null), delayMs);
        return true;
    }

    int getBitrate() {
        return streaming ? bitrate : 0;
    }

    long getSentVideoFrames() {
        if (!streaming || streamStartRealtimeMs == 0) return sentFramesBefore;
        return sentFramesBefore + (SystemClock.elapsedRealtime() - streamStartRealtimeMs) * fps / 1000;
    }

    long getDroppedVideoFrames() {
        return 0;
    }

    private void connect(int current, String failure) {
        final String reason = failure != null ? failure : check(url);
        handler.post(() -> {
            if (current != attempt) return;
            if (reason == null) {
                streamStartRealtimeMs = SystemClock.elapsedRealtime();
                connectChecker.onConnectionSuccessRtmp();
            } else {
                streaming = false;
                connectChecker.onConnectionFailedRtmp(reason);
            }
        });
    }

    /** Null when the URL can be published to, else why not. */
    private static String check(String url) {
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
            String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+", "");
            if ((scheme.equals("rtmp") || scheme.equals("rtmps")) && uri.getHost() != null && !path.isEmpty()) {
                return null;
            }
        } catch (URISyntaxException e) {
            // reported below
        }
        return "Endpoint malformed, should be: rtmp://ip:port/appname/streamname";
    }
}

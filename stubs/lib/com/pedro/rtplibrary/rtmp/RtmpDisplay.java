/*
 * Stand-in for the RTMP library's RtmpDisplay: a device, plain stand-in that "streams" the screen to
 * an RTMP URL without capturing it or opening a socket. sendIntent() is the platform's screen
 * capture request; its result, handed back through setIntentResult, must be RESULT_OK for
 * startStream to connect (else the connection is reported as failed). See RtmpSession for the rest.
 */
package com.pedro.rtplibrary.rtmp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import net.ossrs.rtmp.ConnectCheckerRtmp;

public class RtmpDisplay {

    private final Context context;
    private final RtmpSession session;
    private int resultCode = Activity.RESULT_CANCELED;
    private Intent resultData;

    public RtmpDisplay(Context context, boolean useOpengl, ConnectCheckerRtmp connectChecker) {
        this.context = context;
        this.session = new RtmpSession(connectChecker);
    }

    public void setReTries(int reTries) {
        session.setReTries(reTries);
    }

    public boolean prepareVideo(int width, int height, int fps, int bitrate, int rotation, int dpi,
                                int avcProfile, int avcProfileLevel, int iFrameInterval) {
        session.prepareVideo(fps, bitrate);
        return true;
    }

    public boolean prepareAudio(int bitrate, int sampleRate, boolean isStereo, boolean echoCanceler, boolean noiseSuppressor) {
        return true;
    }

    /** The stand-in sends no audio, so muting changes nothing. */
    public void enableAudio() {
    }

    public void disableAudio() {
    }

    /** The intent to start for a result, asking the user to allow screen capture. */
    public Intent sendIntent() {
        MediaProjectionManager manager =
                (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return manager.createScreenCaptureIntent();
    }

    public void setIntentResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    public void startStream(String url) {
        boolean allowed = resultCode == Activity.RESULT_OK && resultData != null;
        session.startStream(url, allowed ? null : "Screen capture was not allowed");
    }

    public void stopStream() {
        session.stopStream();
    }

    public boolean reTry(long delay, String reason) {
        return session.reTry(delay, reason);
    }

    public boolean isStreaming() {
        return session.isStreaming();
    }

    public int getBitrate() {
        return session.getBitrate();
    }

    public long getSentVideoFrames() {
        return session.getSentVideoFrames();
    }

    public long getDroppedVideoFrames() {
        return session.getDroppedVideoFrames();
    }
}

/*
 * Stand-in for the RTMP library's RtmpCamera2: a device, plain stand-in. It "streams" the camera to
 * an RTMP URL without opening a camera or a socket: prepare* accept the settings, startStream
 * reports the connection through ConnectCheckerRtmp (see RtmpSession), the preview is a flag and
 * the facing a field that switchCamera flips.
 */
package com.pedro.rtplibrary.rtmp;

import android.content.Context;

import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.rtplibrary.view.GlInterface;
import com.pedro.rtplibrary.view.OpenGlView;

import net.ossrs.rtmp.ConnectCheckerRtmp;

public class RtmpCamera2 {

    private final RtmpSession session;
    private GlInterface glInterface;
    private boolean onPreview;
    private CameraHelper.Facing facing = CameraHelper.Facing.BACK;

    public RtmpCamera2(Context context, boolean useOpengl, ConnectCheckerRtmp connectChecker) {
        this.session = new RtmpSession(connectChecker);
        this.glInterface = new OffScreenGl();
    }

    public void setReTries(int reTries) {
        session.setReTries(reTries);
    }

    public boolean prepareVideo(int width, int height, int fps, int bitrate, int iFrameInterval, int rotation) {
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

    public void startStream(String url) {
        session.startStream(url);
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

    public void startPreview(CameraHelper.Facing facing, int width, int height, int rotation) {
        this.facing = facing;
        onPreview = true;
    }

    public void stopPreview() {
        onPreview = false;
    }

    public boolean isOnPreview() {
        return onPreview;
    }

    public void switchCamera() {
        facing = facing == CameraHelper.Facing.BACK ? CameraHelper.Facing.FRONT : CameraHelper.Facing.BACK;
    }

    /** Draws off screen from now on. */
    public void replaceView(Context context) {
        glInterface = new OffScreenGl();
    }

    /** Draws on the view from now on. */
    public void replaceView(OpenGlView openGlView) {
        glInterface = openGlView;
    }

    public GlInterface getGlInterface() {
        return glInterface;
    }

    private static final class OffScreenGl implements GlInterface {
        @Override
        public void setRotation(int rotation) {
        }
    }
}

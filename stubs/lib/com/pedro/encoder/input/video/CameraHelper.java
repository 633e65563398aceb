/*
 * Stand-in for the RTMP library's CameraHelper: which camera a preview uses.
 */
package com.pedro.encoder.input.video;

public final class CameraHelper {

    private CameraHelper() {
    }

    public enum Facing {
        BACK, FRONT
    }
}

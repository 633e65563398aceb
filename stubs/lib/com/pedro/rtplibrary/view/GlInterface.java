/*
 * Stand-in for the RTMP library's GlInterface: the surface a camera stream is drawn on.
 */
package com.pedro.rtplibrary.view;

public interface GlInterface {

    /** Rotation of the drawn picture in degrees. */
    void setRotation(int rotation);
}

/*
 * Stand-in for the RTMP library's OpenGlView: a real android SurfaceView that a camera preview is
 * bound to. The stand-in camera draws nothing on it, so a rotation changes nothing.
 */
package com.pedro.rtplibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class OpenGlView extends SurfaceView implements GlInterface {

    public OpenGlView(Context context) {
        super(context);
    }

    public OpenGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRotation(int rotation) {
    }
}

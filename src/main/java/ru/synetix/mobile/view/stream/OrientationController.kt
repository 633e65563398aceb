/*
 * Decides which orientation the attached activity requests by combining a per-screen rotation
 * flag, the system auto-rotate setting and whether the user last flipped orientation by hand.
 * attachActivity must come first: it unlocks a locked request, replaces any earlier activity and
 * starts a sensor listener. detach releases both. enableRotation and toggleOrientation set the
 * request directly, while the listener restores free user rotation when the device turns and
 * rotation is allowed. The flags and last seen orientation are shared between these calls and the
 * listener callback.
 */
package ru.synetix.mobile.view.stream

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
import android.hardware.SensorManager
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import android.provider.Settings.System.ACCELEROMETER_ROTATION
import android.view.OrientationEventListener
import ru.synetix.mobile.util.ScreenOrientation
import ru.synetix.mobile.util.extension.view.isPortraitOrientation
import ru.synetix.mobile.util.extension.view.isTablets

class OrientationController {

    private var activity: Activity? = null
    private var orientationEventListener: OrientationEventListener? = null
    /**
     * Set by toggleOrientation so that neither enableRotation nor the sensor callback undoes a
     * manual flip. It is cleared after the next detected orientation change.
     */
    private var rotatedManually = false
    private var rotationEnabledByScreen = false

    /**
     * The last orientation reported by the sensor callback, so repeated readings of the same
     * orientation are ignored.
     */
    private var lastOrientation = ScreenOrientation.PORTRAIT

    /**
     * True only when the screen allows rotation, system auto-rotate is on and no manual toggle is
     * pending.
     */
    private fun isRotationEnabled() =
        rotationEnabledByScreen && rotationEnabledByUser() && !rotatedManually

    fun enableRotation(enable: Boolean) {
        // Stored even with no activity attached, so the listener honours it after a later attach.
        rotationEnabledByScreen = enable

        val activity = activity ?: return

        // On tablets, disabling keeps whatever orientation is currently requested.
        if (activity.resources.isTablets() && !enable) return

        if (!enable) {
            activity.requestedOrientation = SCREEN_ORIENTATION_USER_PORTRAIT
        } else {
            if (rotationEnabledByUser()) {
                if (!rotatedManually) {
                    activity.requestedOrientation = SCREEN_ORIENTATION_USER
                }
            }
        }
    }

    fun toggleOrientation() {
        activity?.run {
            // Requests the opposite of the current configuration: portrait resources give user
            // landscape, anything else gives user portrait.
            requestedOrientation = if (resources.isPortraitOrientation()) {
                SCREEN_ORIENTATION_USER_LANDSCAPE
            } else {
                SCREEN_ORIENTATION_USER_PORTRAIT
            }
        }

        // Set even without an activity, which blocks auto-rotation until the next sensor change.
        rotatedManually = true
    }

    fun attachActivity(activity: Activity?) {
        if (activity != null) {
            // Only a LOCKED request is replaced: tablets get free user rotation and phones fixed
            // portrait. Other requests are kept.
            val requestedOrientation =
                activity.requestedOrientation == SCREEN_ORIENTATION_LOCKED
            if (requestedOrientation) {
                if (activity.resources.isTablets()) {
                    activity.requestedOrientation = SCREEN_ORIENTATION_USER
                } else {
                    activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }

        // Drops the previous activity and its listener before storing the new one. A null argument
        // therefore just detaches.
        detach()
        this.activity = activity
        maybeEnableAutoRotateOnOrientationChanged()
    }

    fun detach() {
        orientationEventListener?.disable()
        orientationEventListener = null
        activity = null
    }

    private fun rotationEnabledByUser(): Boolean {
        try {
            val activity = activity
            // With no activity this reports false. Otherwise it reports true only when the setting
            // equals 1.
            return activity != null &&
                    Settings.System.getInt(
                        activity.contentResolver,
                        ACCELEROMETER_ROTATION
                    ) == 1
        } catch (settingNotFoundException: SettingNotFoundException) {
            // Missing setting is treated as auto-rotate enabled
            return true
        }
    }

    private fun maybeEnableAutoRotateOnOrientationChanged() {
        orientationEventListener?.disable()

        val context = activity ?: return
        val orientationEventListenerNew = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(currentAngle: Int) {
                val currentOrientation = ScreenOrientation.getOrientation(currentAngle)

                // A null or unchanged orientation is skipped, so the flags below change only on a
                // real orientation change.
                if (currentOrientation == lastOrientation || currentOrientation == null) {
                    return
                }

                // The request is rewritten only if it is not already USER and rotation is
                // currently allowed.
                if (activity?.requestedOrientation != SCREEN_ORIENTATION_USER &&
                    isRotationEnabled()
                ) {
                    activity?.requestedOrientation = SCREEN_ORIENTATION_USER
                }

                lastOrientation = currentOrientation
                // The first change after a toggle does not restore rotation, because the flag was
                // still set during the check. It is cleared here, so the next change can restore
                // it.
                rotatedManually = false
            }
        }

        if (orientationEventListenerNew.canDetectOrientation()) {
            orientationEventListenerNew.enable()
        } else {
            orientationEventListenerNew.disable()
        }

        // Stored even when detection is unavailable, so detach can still disable it.
        orientationEventListener = orientationEventListenerNew
    }
}

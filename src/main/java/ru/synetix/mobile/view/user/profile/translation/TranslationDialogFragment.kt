/*
 * A bottom sheet that offers two ways to start a broadcast. The camera button logs an analytics
 * event, then asks for the camera permission and the microphone permission one after the other. It
 * opens the camera broadcast screen only after both are granted. The screen button logs a
 * different event and opens the display broadcast screen directly, with no permission request.
 * Results come back through onRequestPermissionsResult, keyed by the two request codes, and a
 * denial at either step ends the chain with a toast.
 */
package ru.synetix.mobile.view.user.profile.translation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.toast
import ru.synetix.mobile.view.BaseBottomSheetDialogFragmet
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraActivity
import ru.synetix.mobile.view.broadcast_display.BroadcastDisplayActivity

class TranslationDialogFragment : BaseBottomSheetDialogFragmet() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_translation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(R.id.stream_from_mobile_camera).setOnClickListener {
            Analytics.Streaming.reportAfCameraStreaming()
            checkCameraPermission()
        }
        requireView().findViewById<AppCompatButton>(R.id.stream_from_mobile_screen).setOnClickListener {
            Analytics.Streaming.reportAfGameStreaming()
            startActivity(Intent(context, BroadcastDisplayActivity::class.java))
        }
    }

    /**
     * Only the first grant result is read, because each request asks for a single permission. An
     * empty result array, as when the request is interrupted, counts as a denial. Codes other than
     * the two below go only to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The microphone is asked for only after the camera is granted, so the camera
                    // screen never opens with just one of the two.
                    checkAudioPermission()
                } else {
                    showToast(R.string.broadcast_need_camera_permission)
                }
            }
            REQUEST_CODE_AUDIO -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(Intent(context, BroadcastCameraActivity::class.java))
                } else {
                    showToast(R.string.broadcast_need_micro_permission)
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun checkCameraPermission() {
        // Requesting through the fragment rather than its activity delivers the result to this
        // fragment's onRequestPermissionsResult.
        requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA)
    }

    private fun checkAudioPermission() {
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE_AUDIO)
    }

    fun showToast(resId: Int) {
        // The context is null once the fragment is detached, and then no toast is shown.
        context?.toast(getString(resId))
    }

    companion object {

        /**
         * The two codes tell apart the two steps of the permission chain, so they must stay
         * different.
         */
        private const val REQUEST_CODE_CAMERA = 1233
        private const val REQUEST_CODE_AUDIO = 2332

        fun open(fragmentManager: FragmentManager) {
            TranslationDialogFragment().show(fragmentManager, "TranslationDialogFragment")
        }
    }
}

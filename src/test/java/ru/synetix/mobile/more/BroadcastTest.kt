package ru.synetix.mobile.more

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.storage.service.network.NetworkManager
import ru.synetix.mobile.storage.service.network.dto.stream.UserSettingDto
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.broadcast_camera.service.BroadcastCameraService
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraActivity
import ru.synetix.mobile.view.broadcast_display.BroadcastDisplayActivity
import ru.synetix.mobile.view.broadcast_display.service.BroadcastDisplayService
import ru.synetix.mobile.view.broadcast_display.settings.BroadcastSettingsActivity

/** Broadcasting: BC1 a camera broadcast from setup to stop, BD1 a screen broadcast likewise, BC5 the quality presets screen of the broadcast setup. */
@RunWith(RobolectricTestRunner::class)
class BroadcastTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** BC5: the quality preset screen saves the chosen quality and hands back a result. */
    @Test
    fun bc5_qualityPresets() {
        AppDriver.start()
        val settings = Robolectric.buildActivity(BroadcastSettingsActivity::class.java).setup().get()
        val before = Preferences.broadcastVASettings.get().videoSettings.qulity
        val list = settings.findViewById<RecyclerView>(R.id.broadcast_settings_epoxy)
        AppDriver.waitUntil("settings list") { (list.adapter?.itemCount ?: 0) > 0 }
        clickText(list, settings.getString(R.string.broadacast_settings_quality))
        val qualities = listOf("360p", "480p", "720p", "1080p").filter { it != "${before.height}p" }
        AppDriver.waitUntil("qualities listed") { qualities.any { find(list, it) != null } }
        val other = qualities.first { find(list, it) != null }
        clickText(list, other)
        AppDriver.waitUntil("quality saved") { Preferences.broadcastVASettings.get().videoSettings.qulity != before }
        assertEquals(other, "${Preferences.broadcastVASettings.get().videoSettings.qulity.height}p")
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
    }

    /**
     * BC1: alice opens the camera broadcast (as My profile does), the setup shows her stream's name and game from the
     * server; she renames it and goes on; the screen turns to landscape, she publishes, the RTMP stand-in connects to
     * the server's push URL and the live stream's viewers show; she stops through the confirm dialog.
     */
    @Test
    fun bc1_cameraBroadcast() {
        AppDriver.logIn("alice", "alice-pass")
        AppDriver.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val setup = Robolectric.buildActivity(BroadcastCameraActivity::class.java, Intent(app, BroadcastCameraActivity::class.java)).setup()
        setup.get().surfaceChanged(setup.get().findViewById<android.view.SurfaceView>(R.id.surface_view).holder, 0, 720, 1280)
        val name = setup.get().findViewById<EditText>(R.id.activity_broadcast_stream_name_text)
        val game = setup.get().findViewById<TextView>(R.id.activity_broadcast_game_title)
        AppDriver.waitUntil("settings from the server") { game.text.toString() == "Space Miners" }
        name.setText("Morning run")
        setup.get().findViewById<View>(R.id.broadcast_main_btn).performClick()
        AppDriver.waitUntil("turned to landscape") { setup.get().requestedOrientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
        assertEquals("Morning run", savedStreamName())

        RuntimeEnvironment.setQualifiers("+land")
        val land = Robolectric.buildActivity(BroadcastCameraActivity::class.java, Intent(app, BroadcastCameraActivity::class.java))
        setup.pause().stop().destroy()
        land.setup()
        val activity = land.get()
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, activity.resources.configuration.orientation)
        activity.surfaceChanged(activity.findViewById<android.view.SurfaceView>(R.id.surface_view).holder, 0, 1280, 720)
        AppDriver.waitUntil("camera preview") { activity.presenter!!.cameraManager.isOnPreview() }
        activity.findViewById<View>(R.id.broadcast_publish).performClick()
        AppDriver.waitUntil("published") { activity.findViewById<View>(R.id.broadcast_chat_btn).isShown }
        assertTrue(activity.presenter!!.cameraManager.iStreaming())
        assertEquals(BroadcastCameraService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        AppDriver.waitUntil("live stream's viewers", 15_000) { activity.findViewById<View>(R.id.broadcast_viewers).isShown }

        activity.findViewById<View>(R.id.broadcast_publish).performClick()
        AppDriver.waitUntil("confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.broacast_dialog_confirm))
        AppDriver.waitUntil("service stopped, back to portrait") {
            shadowOf(app).nextStoppedService?.component?.className == BroadcastCameraService::class.java.name &&
                activity.requestedOrientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * BD1: alice opens the screen broadcast (as My profile does) with mic and overlay allowed, renames the stream and
     * starts; the screen capture request's result comes back as allowed; the floating control starts, its button's
     * countdown ends in publishing to the server's push URL (the published notification and the running timer show);
     * its stop ends the broadcast.
     */
    @Test
    fun bd1_screenBroadcast() {
        AppDriver.logIn("alice", "alice-pass")
        AppDriver.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
        val activity = Robolectric.buildActivity(BroadcastDisplayActivity::class.java, Intent(app, BroadcastDisplayActivity::class.java)).setup().get()
        val name = activity.findViewById<EditText>(R.id.activity_broadcast_stream_name_text)
        val game = activity.findViewById<TextView>(R.id.activity_broadcast_game_title)
        AppDriver.waitUntil("settings from the server") { game.text.toString() == "Space Miners" }
        name.setText("Desk run")
        activity.findViewById<View>(R.id.broadcast_main_btn).performClick()
        AppDriver.waitUntil("screen capture asked") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val capture = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        AppDriver.waitUntil("floating control started") {
            shadowOf(app).peekNextStartedService()?.component?.className == BroadcastDisplayService::class.java.name
        }
        assertEquals("Desk run", savedStreamName())

        val service = Robolectric.buildService(BroadcastDisplayService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val overlay = Shadow.extract<ShadowWindowManagerImpl>(service.get().getSystemService(android.view.WindowManager::class.java)).views
        val button = overlay.firstNotNullOf { it.findViewById<View>(R.id.service_broadcast_display_main_btn) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        val published = app.getString(R.string.broadcast_published_title)
        AppDriver.waitUntil("published after the countdown") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            notifications.allNotifications.any { shadowOf(it).contentTitle == published }
        }
        val timer = overlay.firstNotNullOf { it.findViewById<TextView>(R.id.service_broadcast_display_main_btn_time) }
        AppDriver.waitUntil("broadcast timer runs") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            timer.text.toString() == "00:01"
        }

        overlay.firstNotNullOf { it.findViewById<View>(R.id.service_broadcast_display_stop) }.performClick()
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
        assertTrue(!BroadcastDisplayService.isRunning())
    }

    /** The stream name the server now answers among alice's profile settings, read through the app's network layer. */
    private fun savedStreamName(): String? = NetworkManager.getProfileSettings().blockingGet().result
        .filterIsInstance<UserSettingDto.StreamName>().firstOrNull()?.name

    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun clickText(root: View, text: String) {
        var view: View? = find(root, text) ?: throw AssertionError("no '$text'")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppDriver.waitUntil("click on $text") { true }
    }
}

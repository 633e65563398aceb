package ru.synetix.mobile.more

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.serverCall
import ru.synetix.mobile.serverToken
import ru.synetix.mobile.tap
import ru.synetix.mobile.storage.service.network.NetworkManager
import ru.synetix.mobile.storage.service.network.dto.stream.UserSettingDto
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.broadcast_camera.service.BroadcastCameraService
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraActivity
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraState
import ru.synetix.mobile.view.broadcast_camera.view.chat_view.BroadcastCameraChatFragment
import ru.synetix.mobile.view.broadcast_display.BroadcastDisplayActivity
import ru.synetix.mobile.view.broadcast_display.gamepicker.GamePickerActivity
import ru.synetix.mobile.view.broadcast_display.service.BroadcastDisplayService
import ru.synetix.mobile.view.broadcast_display.settings.BroadcastSettingsActivity
import ru.synetix.mobile.view.common.salo.SaloBarView

/**
 * Broadcasting: BC1 a camera broadcast from setup to stop (and its league switch), BC2 its controls and service
 * notification, BC3 its chat, BC4 the game picker, BC5 the quality presets screen of the broadcast setup, BD1 a screen
 * broadcast from setup to stop, BD2 the floating control's options, mute and chat.
 */
@RunWith(GooglePlayServicesHostRunner::class)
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
     * server; the name takes at most 70 characters; she renames it and goes on; the screen turns to landscape, she
     * publishes, the RTMP stand-in connects to the server's push URL and the live stream's viewers show; she stops
     * through the confirm dialog.
     */
    @Test
    fun bc1_cameraBroadcast() {
        val setup = cameraSetupController()
        val app = RuntimeEnvironment.getApplication()
        val name = setup.get().findViewById<EditText>(R.id.activity_broadcast_stream_name_text)
        name.setText("a".repeat(100))
        assertEquals(70, name.text.length)
        name.setText("Morning run")
        setup.get().findViewById<View>(R.id.broadcast_main_btn).tap()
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
        activity.findViewById<View>(R.id.broadcast_publish).tap()
        AppDriver.waitUntil("published") { activity.findViewById<View>(R.id.broadcast_chat_btn).isShown }
        assertTrue(activity.presenter!!.cameraManager.iStreaming())
        assertTrue(started(app, BroadcastCameraService::class.java) != null)
        AppDriver.waitUntil("live stream's viewers", 15_000) { activity.findViewById<View>(R.id.broadcast_viewers).isShown }

        activity.findViewById<View>(R.id.broadcast_publish).tap()
        AppDriver.waitUntil("confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.broacast_dialog_confirm), byFinger = true)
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
        val activity = screenBroadcastSetup(overlayAllowed = true)
        val app = RuntimeEnvironment.getApplication()
        activity.findViewById<EditText>(R.id.activity_broadcast_stream_name_text).setText("Desk run")
        activity.findViewById<View>(R.id.broadcast_main_btn).performClick()
        AppDriver.waitUntil("screen capture asked") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val capture = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        AppDriver.waitUntil("floating control started") {
            started(app, BroadcastDisplayService::class.java) != null
        }
        assertEquals("Desk run", savedStreamName())

        val service = Robolectric.buildService(BroadcastDisplayService::class.java, started(app, BroadcastDisplayService::class.java)).create().startCommand(0, 1)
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

    /** BD1: on a phone whose official overlay check says no although an overlay window can be added, the start goes on to the screen capture. */
    @Test
    fun bd1_overlayCheckWrongOnPhone() {
        val activity = screenBroadcastSetup(overlayAllowed = false)
        activity.findViewById<View>(R.id.broadcast_main_btn).performClick()
        AppDriver.waitUntil("next screen asked") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertTrue(shadowOf(activity).nextStartedActivityForResult.intent.action != android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
    }

    /**
     * BC2: in the landscape camera preview alice switches to the front camera and mutes the microphone (the icon shows
     * it, and it is kept for the next broadcast); the close button stops the camera and the broadcast service and turns
     * the screen back to portrait.
     */
    @Test
    fun bc2_cameraControls() {
        val activity = cameraPreview()
        val camera = activity.presenter!!.cameraManager
        activity.findViewById<View>(R.id.broadcast_switch_camera).performClick()
        assertTrue(Preferences.broadcastVASettings.get().audioSettings.enabled)
        activity.findViewById<View>(R.id.broadcast_mute_micro).performClick()
        val mic = activity.findViewById<View>(R.id.broadcast_mute_micro)
        AppDriver.waitUntil("microphone muted") { shadowOf(mic.background).createdFromResId == R.drawable.ic_mic_off_red }
        assertTrue(!Preferences.broadcastVASettings.get().audioSettings.enabled)

        activity.findViewById<View>(R.id.broadcast_close).performClick()
        val app = RuntimeEnvironment.getApplication()
        AppDriver.waitUntil("camera stopped, back to portrait") {
            !camera.isOnPreview() && activity.requestedOrientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        assertEquals(BroadcastCameraService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    /**
     * BC2 (service notification): live with the microphone muted, the mic icon shows muted and the foreground service
     * says "live"; with the broadcast screen in the background, a dropped RTMP connection turns the notification to
     * "network problems" and the reconnect five seconds later back to "live".
     */
    @Test
    fun bc2_serviceNotificationFollowsConnection() {
        val controller = cameraPreviewController()
        val activity = controller.get()
        activity.findViewById<View>(R.id.broadcast_mute_micro).performClick()
        publish(activity)
        assertEquals(R.drawable.ic_mic_off_red, shadowOf(activity.findViewById<View>(R.id.broadcast_mute_micro).background).createdFromResId)
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(BroadcastCameraService::class.java, started(app, BroadcastCameraService::class.java)).create().get()
        val live = app.getString(R.string.broadcast_published_title)
        assertEquals(live, shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)

        controller.pause().stop()
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        fun title() = notifications.allNotifications.lastOrNull()?.let { shadowOf(it).contentTitle?.toString() }
        // What the RTMP library reports when the network drops.
        activity.presenter!!.cameraManager.onConnectionFailedRtmp("connection lost")
        AppDriver.waitUntil("network problems shown") { title() == app.getString(R.string.broadcast_network_problems) }
        AppDriver.waitUntil("reconnected") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            title() == live
        }
        service.onDestroy()
    }

    /** BC3: live, the chat button opens the stream's chat beside the camera, with the chat history of alice's stream (newest at the bottom). */
    @Test
    fun bc3_chatWhileStreaming() {
        val activity = cameraPreview()
        publish(activity)
        val chat = activity.supportFragmentManager.findFragmentByTag("chat_fragment") as BroadcastCameraChatFragment
        AppDriver.waitUntil("chat ready", 15_000) { chat.landChatProcessor != null }
        val messages = chat.requireView().findViewById<View>(R.id.broadcast_chat_rv)
        assertTrue(!messages.isShown)
        activity.findViewById<View>(R.id.broadcast_chat_btn).performClick()
        AppDriver.waitUntil("chat history shown") { messages.isShown && findContaining(messages, "frank: @alice nice route") != null }
    }

    /**
     * BC1 rule: the league switch shows the league code kept in the channel settings; it is locked while alice is live,
     * and unlocks on the setup's next live check once her live stream has ended.
     */
    @Test
    fun bc1_leagueSwitchFromChannelSettings() {
        val setup = cameraSetupController().get()
        val league = setup.findViewById<android.widget.Switch>(R.id.broadcast_to_league_switch)
        assertTrue(league.isChecked)
        assertTrue(!league.isEnabled)
        serverCall("DELETE", "/api/v2/media-containers/1001", serverToken("alice"))
        AppDriver.waitUntil("switch unlocked, not live", 15_000) { league.isEnabled }
    }

    /**
     * BC4: in the camera setup alice taps the game; the picker opens on the three popular games with no error and she
     * picks Moon Golf; she opens it again, searches the server's games over the popular list and picks Kart Race; the
     * setup shows each pick and going on saves the last as the stream's game.
     */
    @Test
    fun bc4_pickGame() {
        val setup = cameraSetupController().get()
        val app = RuntimeEnvironment.getApplication()
        val game = setup.findViewById<TextView>(R.id.activity_broadcast_game_title)
        fun pick(choose: (GamePickerActivity, RecyclerView) -> Unit) {
            while (shadowOf(app).nextStartedActivity != null || shadowOf(setup).nextStartedActivityForResult != null) Unit
            setup.findViewById<View>(R.id.activity_broadcast_game_btn).performClick()
            AppDriver.waitUntil("game picker asked") { shadowOf(setup).peekNextStartedActivityForResult() != null }
            val request = shadowOf(setup).nextStartedActivityForResult
            assertEquals(GamePickerActivity::class.java.name, request.intent.component!!.className)
            val picker = Robolectric.buildActivity(GamePickerActivity::class.java, request.intent).setup().get()
            choose(picker, picker.findViewById(R.id.gamepicker_games_recycler_view))
            AppDriver.waitUntil("picker closed") { picker.isFinishing }
            shadowOf(setup).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }

        val popular = listOf("Moon Golf", "Tower Puzzle", "Harbor Builders")
        pick { picker, list ->
            AppDriver.waitUntil("popular games") { popular.all { find(list, it) != null } }
            val content = picker.findViewById<ViewGroup>(android.R.id.content)
            assertTrue((0 until content.childCount).none { content.getChildAt(it) is SaloBarView })
            clickText(list, "Moon Golf")
        }
        AppDriver.waitUntil("popular game shown") { game.text.toString() == "Moon Golf" }

        pick { picker, list ->
            AppDriver.waitUntil("popular games again") { popular.all { find(list, it) != null } }
            picker.findViewById<EditText>(R.id.gamepicker_search).setText("kart")
            AppDriver.waitUntil("search results") { find(list, "Kart Race") != null && find(list, "Moon Golf") == null }
            clickText(list, "Kart Race")
        }
        AppDriver.waitUntil("picked game shown") { game.text.toString() == "Kart Race" }

        setup.findViewById<View>(R.id.broadcast_main_btn).performClick()
        AppDriver.waitUntil("saved, turned to landscape") { setup.requestedOrientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
        val saved = NetworkManager.getProfileSettings().blockingGet().result.filterIsInstance<UserSettingDto.Game>().firstOrNull()?.game
        assertEquals("Kart Race", saved?.name)
    }

    /**
     * BD2: on the floating control (BD1's way), by finger: the button starts the countdown and shows again when it ends;
     * live, a tap opens its options; mute saves the muted microphone and shows it; settings brings the broadcast screen
     * back and folds the options; once the viewers bar shows, chat opens the stream's chat panel with the history of
     * alice's stream; stop ends the broadcast. On a new control, a cancelled countdown brings the button back, and
     * dragging it onto the stop area that shows ends the broadcast.
     */
    @Test
    fun bd2_overlayControls() {
        val service = screenBroadcastService()
        val app = RuntimeEnvironment.getApplication()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(android.view.WindowManager::class.java))
        fun <T : View> overlay(id: Int): T = windows.views.firstNotNullOf { it.findViewById<T>(id) }
        // A finger reaches the topmost shown overlay window at its place; windows of one type stack in the order added.
        fun tap(id: Int) = overlay<View>(id).let { view ->
            val at = IntArray(2).also { view.getLocationOnScreen(it) }.let { listOf(it[0] + view.width / 2, it[1] + view.height / 2) }
            assertSame(view.rootView, windows.views.last { w ->
                w.isShown && IntArray(2).also { w.getLocationOnScreen(it) }.let { at[0] - it[0] in 0 until w.width && at[1] - it[1] in 0 until w.height }
            })
            view.tap()
        }
        try {
            tap(R.id.service_broadcast_display_main_btn)
            val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
            AppDriver.waitUntil("published after the countdown") {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
                notifications.allNotifications.any { shadowOf(it).contentTitle == app.getString(R.string.broadcast_published_title) }
            }

            tap(R.id.service_broadcast_display_main_btn)
            val options = overlay<View>(R.id.service_broadcast_display_options)
            assertTrue(options.isShown)
            assertTrue(Preferences.broadcastVASettings.get().audioSettings.enabled)
            tap(R.id.service_broadcast_display_mute)
            assertTrue(!Preferences.broadcastVASettings.get().audioSettings.enabled)
            assertEquals(R.drawable.ic_mic_off_red, shadowOf(overlay<android.widget.ImageView>(R.id.service_broadcast_display_mute).drawable).createdFromResId)
            while (shadowOf(app).nextStartedActivity != null) Unit
            tap(R.id.service_broadcast_display_settings)
            assertEquals(BroadcastDisplayActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertTrue(!options.isShown)

            val bar = overlay<TextView>(R.id.service_broadcast_display_chat_bar)
            AppDriver.waitUntil("viewers bar", 15_000) { bar.isShown }
            tap(R.id.service_broadcast_display_main_btn)
            tap(R.id.service_broadcast_display_chat)
            val chat = overlay<View>(R.id.service_broadcast_display_chat_list).parent as View
            AppDriver.waitUntil("chat panel with the history") { chat.isShown && findContaining(chat, "hi alice") != null }
            tap(R.id.service_broadcast_display_chat)
            assertTrue(!chat.isShown)
            tap(R.id.service_broadcast_display_chat)
            tap(R.id.service_broadcast_display_main_btn)
            assertTrue(chat.isShown && !options.isShown)
            tap(R.id.service_broadcast_display_main_btn)
            tap(R.id.service_broadcast_display_stop)
            assertTrue(shadowOf(service.get()).isStoppedBySelf)
        } finally {
            service.destroy()
        }

        val again = Robolectric.buildService(BroadcastDisplayService::class.java, started(app, BroadcastDisplayService::class.java)).create().startCommand(0, 1)
        try {
            tap(R.id.service_broadcast_display_main_btn)
            tap(R.id.service_broadcast_display_timer_cancel)
            val button = overlay<View>(R.id.service_broadcast_display_main_btn)
            assertTrue(button.isShown)
            val stopArea = overlay<View>(R.id.service_broadcast_display_stop_area)
            // The control's window lies at the screen's origin here, so window and screen places are the same.
            val at = IntArray(2).also { button.getLocationInWindow(it) }
            val x = at[0] + button.width / 2f
            fun touch(action: Int, y: Float) = android.view.MotionEvent.obtain(0, 0, action, x, y, 0).also { button.rootView.dispatchTouchEvent(it) }.recycle()
            touch(android.view.MotionEvent.ACTION_DOWN, at[1] + button.height / 2f)
            val bottom = app.resources.displayMetrics.heightPixels.toFloat()
            touch(android.view.MotionEvent.ACTION_MOVE, bottom - 1)
            AppDriver.waitUntil("stop area shown") { stopArea.isShown && stopArea.height > 0 }
            touch(android.view.MotionEvent.ACTION_UP, bottom - stopArea.height / 2f)
            assertTrue(shadowOf(again.get()).isStoppedBySelf)
        } finally {
            again.destroy()
        }
    }

    /** alice's screen broadcast setup with the mic allowed and the official overlay check as given, its settings loaded. */
    private fun screenBroadcastSetup(overlayAllowed: Boolean): BroadcastDisplayActivity {
        AppDriver.logIn("alice", "alice-pass")
        AppDriver.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(overlayAllowed)
        val activity = Robolectric.buildActivity(BroadcastDisplayActivity::class.java, Intent(app, BroadcastDisplayActivity::class.java)).setup().get()
        val game = activity.findViewById<TextView>(R.id.activity_broadcast_game_title)
        AppDriver.waitUntil("settings from the server") { game.text.toString() == "Space Miners" }
        return activity
    }

    /** BD1's way to the floating control: alice's screen broadcast setup, capture allowed, the control's service up. */
    private fun screenBroadcastService(): org.robolectric.android.controller.ServiceController<BroadcastDisplayService> {
        val activity = screenBroadcastSetup(overlayAllowed = true)
        val app = RuntimeEnvironment.getApplication()
        activity.findViewById<View>(R.id.broadcast_main_btn).performClick()
        AppDriver.waitUntil("screen capture asked") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        AppDriver.waitUntil("floating control started") {
            started(app, BroadcastDisplayService::class.java) != null
        }
        return Robolectric.buildService(BroadcastDisplayService::class.java, started(app, BroadcastDisplayService::class.java)).create().startCommand(0, 1)
    }

    /** The camera broadcast setup in portrait, as My profile opens it for alice, once the server's settings show. */
    private fun cameraSetupController(): org.robolectric.android.controller.ActivityController<BroadcastCameraActivity> {
        AppDriver.logIn("alice", "alice-pass")
        AppDriver.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val setup = Robolectric.buildActivity(BroadcastCameraActivity::class.java, Intent(app, BroadcastCameraActivity::class.java)).setup()
        setup.get().surfaceChanged(setup.get().findViewById<android.view.SurfaceView>(R.id.surface_view).holder, 0, 720, 1280)
        val game = setup.get().findViewById<TextView>(R.id.activity_broadcast_game_title)
        AppDriver.waitUntil("settings from the server") { game.text.toString() == "Space Miners" }
        return setup
    }

    /** The camera broadcast screen in landscape, as BC1's setup leaves it, with the camera preview running. */
    private fun cameraPreviewController(): org.robolectric.android.controller.ActivityController<BroadcastCameraActivity> {
        AppDriver.logIn("alice", "alice-pass")
        AppDriver.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        RuntimeEnvironment.setQualifiers("+land")
        val controller = Robolectric.buildActivity(BroadcastCameraActivity::class.java, Intent(app, BroadcastCameraActivity::class.java)).setup()
        val activity = controller.get()
        activity.surfaceChanged(activity.findViewById<android.view.SurfaceView>(R.id.surface_view).holder, 0, 1280, 720)
        AppDriver.waitUntil("camera preview") { activity.presenter!!.cameraManager.isOnPreview() }
        return controller
    }

    private fun cameraPreview(): BroadcastCameraActivity = cameraPreviewController().get()

    /**
     * The last start of the app's own service [type]. The analytics SDKs start services of theirs too, from their own
     * threads: read the list again if one is added while it is read.
     */
    private fun started(app: Application, type: Class<*>): Intent? {
        while (true) try {
            return shadowOf(app).allStartedServices.lastOrNull { it.component?.className == type.name }
        } catch (e: ConcurrentModificationException) {
        }
    }

    private fun publish(activity: BroadcastCameraActivity) {
        activity.findViewById<View>(R.id.broadcast_publish).performClick()
        AppDriver.waitUntil("published") { activity.findViewById<View>(R.id.broadcast_chat_btn).isShown }
    }

    private fun findContaining(root: View, text: String): View? = when {
        root is TextView && root.text.toString().contains(text) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findContaining(root.getChildAt(it), text) }
        else -> null
    }

    /** The stream name the server now answers among alice's profile settings, read through the app's network layer. */
    private fun savedStreamName(): String? = NetworkManager.getProfileSettings().blockingGet().result
        .filterIsInstance<UserSettingDto.StreamName>().firstOrNull()?.name

    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun clickText(root: View, text: String, byFinger: Boolean = false) {
        var view: View? = find(root, text) ?: throw AssertionError("no '$text'")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        if (byFinger) view!!.tap() else view!!.performClick()
        AppDriver.waitUntil("click on $text") { true }
    }

    /** BC5: a microphone switched off on the settings screen stays off when a quality is chosen there afterwards. */
    @Test
    fun bc5_microSwitchKeptWhenQualityChosen() {
        AppDriver.start()
        val settings = Robolectric.buildActivity(BroadcastSettingsActivity::class.java).setup().get()
        val before = Preferences.broadcastVASettings.get()
        val list = settings.findViewById<RecyclerView>(R.id.broadcast_settings_epoxy)
        AppDriver.waitUntil("settings list") { (list.adapter?.itemCount ?: 0) > 0 }
        list.findViewById<View>(R.id.activity_broadcast_micro_switch_view).findViewById<View>(R.id.view_switch_switch).performClick()
        AppDriver.waitUntil("micro saved") { Preferences.broadcastVASettings.get().audioSettings.enabled != before.audioSettings.enabled }
        clickText(list, settings.getString(R.string.broadacast_settings_quality))
        val qualities = listOf("360p", "480p", "720p", "1080p").filter { it != "${before.videoSettings.qulity.height}p" }
        AppDriver.waitUntil("qualities listed") { qualities.any { find(list, it) != null } }
        clickText(list, qualities.first { find(list, it) != null })
        AppDriver.waitUntil("quality saved") { Preferences.broadcastVASettings.get().videoSettings.qulity != before.videoSettings.qulity }
        assertEquals(!before.audioSettings.enabled, Preferences.broadcastVASettings.get().audioSettings.enabled)
    }

    /** BC1: clearing the stream's name on the camera broadcast setup leaves its next button disabled. */
    @Test
    fun bc1_emptyNameDisablesNext() {
        val setup = cameraSetupController()
        // Subscribed after the screen, so a state reaches this subscriber after the screen has rendered it.
        var rendered: BroadcastCameraState? = null
        val seen = setup.get().presenter!!.subscribe({ state: BroadcastCameraState -> rendered = state }, {})
        try {
            setup.get().findViewById<EditText>(R.id.activity_broadcast_stream_name_text).setText("")
            AppDriver.waitUntil("empty name rendered") { (rendered as? BroadcastCameraState.SettingsData)?.name == "" }
            assertTrue(!setup.get().findViewById<View>(R.id.broadcast_main_btn).isEnabled)
        } finally {
            seen.dispose()
        }
    }
}

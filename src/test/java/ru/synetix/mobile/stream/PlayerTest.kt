package ru.synetix.mobile.stream

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.DefaultTimeBar
import ru.synetix.mobile.view.common.custom.player.WasdPlayerView
import io.socket.client.IO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.serverCall
import ru.synetix.mobile.tap
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.chat.ChatFragment
import ru.synetix.mobile.view.chat.settings.ChatSettingBottomFragment
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.stream.PipMode
import ru.synetix.mobile.view.stream.StreamFragment
import ru.synetix.mobile.view.stream.streamClosePIPMode
import ru.synetix.mobile.view.stream.player.PlayerFragment
import ru.synetix.mobile.view.stream.player.quality.QualitySelectorDialog
import java.time.Duration
import kotlin.math.abs

/** The stream screen's player: quality, report, share, ban (JOBS.md P2-P7, P9, P10, BG3). */
@RunWith(host.gms.GooglePlayServicesHostRunner::class)
@Config(qualifiers = "h1600dp") // tall enough that Home lays out the stream cards below the carousel
class PlayerTest {

    @Before
    fun reset() {
        AppDriver.resetServer()
        Components.streamScreenComponent.clear()
        streamClosePIPMode = PipMode.NOT_PIP_MODE // a new process starts outside picture-in-picture (P7 leaves it on)
        (IO::class.java.getDeclaredField("managers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * P1: a live stream plays on past a minute; its sound, pause and close icons answer a finger. A recording from the
     * archive plays, as long as its playlist says (Openings: 30 minutes); its time bar moves as it plays and seeks by finger.
     */
    @Test
    @Config(qualifiers = "w400dp-h3000dp") // the end of Home's live list, with the archive button, on screen
    fun p1_watchLiveAndRecording() {
        val main = AppDriver.start().get()
        val live = openStream(main, "Any% practice")
        val player = live.requireView().findViewById<WasdPlayerView>(R.id.stream_player)
        AppDriver.waitUntil("live plays") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); player.player?.isPlaying == true }
        live.click(R.id.stream_player_mute)
        AppDriver.waitUntil("muted") { (player.player as SimpleExoPlayer).volume == 0f }
        live.click(R.id.stream_player_play_pause)
        AppDriver.waitUntil("paused") { player.player?.isPlaying == false }
        live.click(R.id.stream_player_play_pause)
        AppDriver.waitUntil("playing again") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); player.player?.isPlaying == true }
        // the server's live playlist moves on with its clock: the player's clock runs as fast, and it plays throughout a minute
        val offset = SystemClock.uptimeMillis() - System.currentTimeMillis()
        val end = SystemClock.uptimeMillis() + 61_000
        AppDriver.waitUntil("a minute of play", 90_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(0, System.currentTimeMillis() + offset - SystemClock.uptimeMillis())))
            assertTrue("live stream stalled", player.player!!.isPlaying)
            SystemClock.uptimeMillis() > end
        }
        player.tap() // the controls hid by themselves; a tap on the video shows them
        val close = live.requireView().findViewById<View>(R.id.stream_player_close)
        AppDriver.waitUntil("controls") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); close.isShown }
        close.tap()
        AppDriver.waitUntil("stream closed") { main.shown<StreamFragment>() == null }
        val root = main.window.decorView
        AppDriver.waitUntil("archive button") { root.all().any { it.id == R.id.stream_list_end_show_archive && it.isShown } }
        root.all().first { it.id == R.id.stream_list_end_show_archive && it.isShown }.performClick()
        AppDriver.waitUntil("recording") { root.findText("Openings") != null }
        root.findText("Openings")!!.clickItem()
        AppDriver.waitUntil("player") { main.shown<PlayerFragment>() != null }
        val video = main.shown<PlayerFragment>()!!.requireView().findViewById<WasdPlayerView>(R.id.stream_player)
        // the player's thread works by the clock, which runs on a phone
        AppDriver.waitUntil("recording plays") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); video.player?.isPlaying == true }
        assertEquals(1_800_000L, video.player!!.duration)
        // the controls hide by themselves; a tap brings them back, and the bar tells the position, which moves as it plays
        val bar = video.findViewById<DefaultTimeBar>(R.id.exo_progress)
        AppDriver.waitUntil("controls hid") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); !bar.isShown }
        video.tap()
        AppDriver.waitUntil("controls") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); bar.isShown }
        val at = bar.createAccessibilityNodeInfo().contentDescription
        AppDriver.waitUntil("bar moves") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); bar.createAccessibilityNodeInfo().contentDescription != at }
        // a finger drawn along the bar to its middle shows the time meanwhile and plays on from half the recording
        val scrub = video.findViewById<TextView>(R.id.stream_player_scrub_time_view)
        bar.drag(0.25f, 0.5f) { assertTrue(scrub.text.toString(), scrub.isShown && Regex("1[45]:\\d\\d / 30:00").matches(scrub.text)) }
        assertTrue(!scrub.isShown)
        AppDriver.waitUntil("sought to the middle") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); abs(video.player!!.currentPosition - 900_000) < 20_000 }
        AppDriver.waitUntil("bar at the middle") { Regex("1[45]:\\d\\d").matches(bar.createAccessibilityNodeInfo().contentDescription) }
    }

    /** P2: the quality icon lists the playlist's heights; picking one plays that height and is kept as the preferred quality. */
    @Test
    fun p2_changeVideoQuality() {
        val main = AppDriver.start().get()
        val player = openStream(main, "Any% practice")
        player.click(R.id.stream_player_quality)
        val row = main.getString(R.string.player_quality, "720")
        AppDriver.waitUntil("quality dialog") { main.dialog<QualitySelectorDialog>()?.view?.findText(row) != null }
        main.dialog<QualitySelectorDialog>()!!.requireView().findText(row)!!.tap()
        val video = player.requireView().findViewById<WasdPlayerView>(R.id.stream_player).player as SimpleExoPlayer
        AppDriver.waitUntil("720p played") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); video.videoFormat?.height == 720 }
        AppDriver.waitUntil("quality saved") { Preferences.preferredQuality.get() == 720 }
        AppDriver.waitUntil("dialog closed") { main.dialog<QualitySelectorDialog>() == null }
    }

    /** P3: a logged-in user reports the stream from the quality dialog: the feedback form opens with the stream and the user. */
    @Test
    fun p3_reportStream() {
        AppDriver.logIn("bob", "bob-pass")
        val main = AppDriver.start().get()
        val player = openStream(main, "Any% practice")
        player.click(R.id.stream_player_quality)
        AppDriver.waitUntil("report entry") { main.dialog<QualitySelectorDialog>()?.view?.findViewById<View>(R.id.quality_selector_report)?.isShown == true }
        main.dialog<QualitySelectorDialog>()!!.requireView().findViewById<View>(R.id.quality_selector_report).tap()
        var opened: Intent? = null
        AppDriver.waitUntil("feedback form") { opened = shadowOf(main).nextStartedActivity; opened != null }
        val url = opened!!.data.toString()
        assertTrue(url, "user_id=2" in url && "email_user=bob@mail.example" in url && "owner_login=alice" in url)
    }

    /** P4: the share icon offers the stream's name and link to other apps. */
    @Test
    fun p4_shareStream() {
        val main = AppDriver.start().get()
        val player = openStream(main, "Any% practice")
        player.click(R.id.stream_player_share)
        var chooser: Intent? = null
        AppDriver.waitUntil("share chooser") { chooser = shadowOf(main).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Watch Any% practice: ") && "alice" in text)
    }

    /** P5, BG3: a team member (team.json) sees the ban icon and bans the channel with a reason; others have no icon. */
    @Test
    fun p5_bg3_teamMemberBansChannel() {
        AppDriver.logIn("carol", "carol-pass")
        val main = AppDriver.start().get()
        val player = openStream(main, "Any% practice")
        AppDriver.waitUntil("ban icon") { player.requireView().findViewById<View>(R.id.stream_player_ban).visibility == View.VISIBLE }
        player.click(R.id.stream_player_ban)
        AppDriver.waitUntil("ban dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(android.R.id.content)!!.all().filterIsInstance<EditText>().first().setText("spam")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        val done = main.getString(R.string.player_ban_channel_success)
        AppDriver.waitUntil("ban confirmed") { main.window.decorView.findText(done) != null }
        assertEquals("GET /api/v2/channels/101: 403", runCatching { serverCall("GET", "/api/v2/channels/101") }.exceptionOrNull()?.message)
    }

    /** P5 rules: a ban without a reason is refused with a message and the channel stays open. */
    @Test
    fun p5_banNeedsReason() {
        AppDriver.logIn("carol", "carol-pass")
        val main = AppDriver.start().get()
        val player = openStream(main, "Any% practice")
        AppDriver.waitUntil("ban icon") { player.requireView().findViewById<View>(R.id.stream_player_ban).visibility == View.VISIBLE }
        player.click(R.id.stream_player_ban)
        AppDriver.waitUntil("ban dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        val message = main.getString(R.string.player_ban_reason_empty)
        AppDriver.waitUntil("reason asked") { main.window.decorView.findText(message) != null }
        serverCall("GET", "/api/v2/channels/101") // the channel still opens
    }

    /** BG3: a user outside the team gets no ban icon. */
    @Test
    fun bg3_noBanIconOutsideTeam() {
        AppDriver.logIn("bob", "bob-pass")
        val main = AppDriver.start().get()
        val player = openStream(main, "Any% practice")
        AppDriver.waitUntil("stream info") { main.shown<StreamFragment>()!!.requireView().findText("Any% practice") != null }
        assertTrue(player.requireView().findViewById<View>(R.id.stream_player_ban).visibility != View.VISIBLE)
    }

    /** P6: the fullscreen icon turns the screen to landscape; there the chat icon slides the chat over the video. */
    @Test
    fun p6_fullscreenWithChatOverlay() {
        val controller = AppDriver.start()
        val player = openStream(controller.get(), "Any% practice")
        player.click(R.id.stream_player_fullscreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, controller.get().requestedOrientation)
        // the device turns: the activity is made again in landscape, the stream screen with it
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange().visible() // Robolectric makes the new activity, the window shows it
        val main = controller.get()
        AppDriver.waitUntil("landscape player") { main.shown<PlayerFragment>()?.view?.findViewById<View>(R.id.stream_player_chat) != null }
        val chat = main.shown<StreamFragment>()!!.requireView().findViewById<View>(R.id.stream_land_input_container)
        assertTrue(!chat.isShown)
        // the controls went with the portrait screen: a tap on the video brings them
        val land = main.shown<PlayerFragment>()!!.requireView()
        AppDriver.waitUntil("controls hid") { !land.findViewById<View>(R.id.stream_player_chat).isShown }
        land.findViewById<View>(R.id.stream_player).tap()
        AppDriver.waitUntil("controls") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); land.findViewById<View>(R.id.stream_player_chat).isShown }
        main.shown<PlayerFragment>()!!.click(R.id.stream_player_chat)
        AppDriver.waitUntil("chat over the video") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); chat.isShown }
        AppDriver.waitUntil("chat hint hidden") { main.shown<PlayerFragment>()!!.requireView().findViewById<View>(R.id.player_chat_hint)?.isShown != true }
    }

    /** P7: leaving the app (Home) while a stream plays puts it in picture-in-picture. */
    @Test
    fun p7_pictureInPicture() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val controller = AppDriver.start()
        openStream(controller.get(), "Any% practice")
        AppDriver.waitUntil("stream laid out") { controller.get().shown<StreamFragment>()!!.requireView().findViewById<View>(R.id.stream_video_content).height > 0 }
        controller.userLeaving()
        assertTrue(controller.get().isInPictureInPictureMode)
    }

    /** P9: a mature stream waits behind the age overlay; accepting it starts the video and is remembered. */
    @Test
    fun p9_confirmAge() {
        val main = AppDriver.start().get()
        val player = openStream(main, "Kart night")
        val overlay = player.requireView().findViewById<View>(R.id.player_overlay_mature_content)
        AppDriver.waitUntil("age overlay") { overlay.isShown }
        val video = player.requireView().findViewById<WasdPlayerView>(R.id.stream_player)
        assertTrue(video.player?.playWhenReady != true)
        player.requireView().findViewById<View>(R.id.stream_age_restriction_overlay_accept).tap()
        AppDriver.waitUntil("overlay gone, playing") { !overlay.isShown && video.player?.playWhenReady == true }
        assertTrue(Preferences.ageConfirmed.get())
    }

    /**
     * P10: "only chat" in the chat menu slides the video away and shows, at the very top, the button that brings it back;
     * once the video is back, the button has left the player's top row (name, close, share, quality). Back and
     * forth twice, as a user may.
     */
    @Test
    fun p10_onlyChatMode() {
        val main = AppDriver.start().get()
        val player = openStream(main, "Any% practice")
        val stream = main.shown<StreamFragment>()!!
        val back = stream.requireView().findViewById<View>(R.id.stream_hide_only_chat)
        val video = stream.requireView().findViewById<View>(R.id.stream_video_content)
        val at = { view: View -> IntArray(2).also { view.getLocationInWindow(it) } }
        repeat(2) {
            AppDriver.waitUntil("chat") { main.shown<ChatFragment>()?.view?.findViewById<View>(R.id.fragment_chat_popup_menu_button)?.isShown == true }
            main.shown<ChatFragment>()!!.requireView().findViewById<View>(R.id.fragment_chat_popup_menu_button).tap()
            val onlyChat = main.getString(R.string.chat_menu_only_chat)
            AppDriver.waitUntil("only chat entry") { main.dialog<ChatSettingBottomFragment>()?.view?.findText(onlyChat) != null }
            main.dialog<ChatSettingBottomFragment>()!!.requireView().findText(onlyChat)!!.tap()
            AppDriver.waitUntil("video slid away") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); back.isShown && video.translationY < 0 }
            AppDriver.waitUntil("button at the top") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); at(back)[1] == at(stream.requireView())[1] }
            back.tap()
            AppDriver.waitUntil("video back") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); video.translationY == 0f }
            val quality = at(player.requireView().findViewById(R.id.stream_player_quality))
            assertTrue("the button over the player's top row", at(back)[1] + back.height <= quality[1])
        }
    }

    private fun openStream(main: MainActivity, name: String): PlayerFragment {
        AppDriver.waitUntil("stream card $name") { main.findViewById<View>(R.id.view_home_promoted_rv)?.findText(name) != null }
        main.findViewById<View>(R.id.view_home_promoted_rv).findText(name)!!.clickItem()
        AppDriver.waitUntil("player") { main.shown<PlayerFragment>() != null }
        return main.shown<PlayerFragment>()!!
    }

    private fun PlayerFragment.click(id: Int) = requireView().findViewById<View>(id).tap()

    /** A finger laid on this view at [from] of its width, drawn to [to] and lifted there after [meanwhile], through the window. */
    private fun View.drag(from: Float, to: Float, meanwhile: () -> Unit) {
        val at = IntArray(2).also { getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            if (action == MotionEvent.ACTION_UP) meanwhile()
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + width * x, at[1] + height / 2f, 0)
            rootView.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun View.clickItem() {
        var view: View? = this
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.isVisible }

    private inline fun <reified T : Fragment> MainActivity.dialog(): T? =
        supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.isAdded && !it.isRemoving }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun View.all(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun View.findText(text: String): TextView? =
        all().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
}

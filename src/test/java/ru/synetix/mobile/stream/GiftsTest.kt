package ru.synetix.mobile.stream

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.gif.GifDrawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.socket.client.IO
import org.json.JSONArray
import org.json.JSONObject
import java.time.Duration
import java.time.Instant
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.serverCall
import ru.synetix.mobile.serverToken
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.view.chat.ChatFragment
import ru.synetix.mobile.view.common.component.amazing.AmazingDialog
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.stream.StreamFragment
import ru.synetix.mobile.view.stream.gifts.GiftView
import ru.synetix.mobile.view.stream.gifts.GiftsPanelFragment
import ru.synetix.mobile.view.stream.gifts.GiftsPanelMutation.WalletsReceived
import ru.synetix.mobile.view.stream.gifts.GiftsView
import ru.synetix.mobile.view.stream.player.PlayerFragment
import ru.synetix.mobile.view.user.login.LoginFragment

/** Gifts, praise and views on alice's live stream 5001 (channel 101, league tag) (JOBS.md X1-X4, BG2). */
@RunWith(GooglePlayServicesHostRunner::class)
@Config(qualifiers = "h1600dp") // tall enough that Home lays out the stream cards below the carousel
class GiftsTest {

    /**
     * After each test, while its main looper still holds its screens' pending work: reset at the next test's start came
     * after Robolectric had emptied it, and closing a dialog whose window awaited a layout (X3's last tap) threw half-way,
     * so the stream's presenter never finished and its view timer sent BG2 a report of its own. The next App also
     * starts with the flags in place (the class's first one has them from [setRemoteConfig]).
     */
    @After
    fun reset() {
        AppDriver.resetServer()
        serverCall("POST", "/__stub/remote-config", body = JSONObject(mapOf("feature_flags_android" to FLAGS)))
        Components.streamScreenComponent.clear()
        Components.giftsPanelComponent.clear()
        (IO::class.java.getDeclaredField("managers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** X1: bob (viewers league) sends a Heart (10 coins) from the chat's gift panel: his coins go down on the server and in the panel. */
    @Test
    fun x1_sendGift() {
        AppDriver.logIn("bob", "bob-pass")
        val main = AppDriver.start().get()
        val chat = openStream(main)
        val panel = openGifts(main, chat)
        val shown = panel.requireView().findViewById<TextView>(R.id.gifts_panel_coins)
        assertEquals("40", shown.text.toString())
        // Forced timing: the panel's mutations come from several threads at once, as the wallet's (event thread), a purchase's
        // answer (network thread) and a tap's (main thread) do; none may be lost
        val start = CountDownLatch(1)
        List(4) { thread { start.await(); repeat(5000) { panel.presenter.mutation(WalletsReceived(50, 40)) } } }.also { start.countDown() }.forEach { it.join() }
        panel.gifts()[1].performClick() // like, heart, rocket, crown: the server's order
        AppDriver.waitUntil("coins spent on the server") { coins("bob") == 30 }
        AppDriver.waitUntil("the panel shows the server's coins") { shown.text.toString() == "30" }
    }

    /** X2: a gift that carol buys for the stream flies over bob's video (socket giftsV1), its animation drawn as a GIF. */
    @Test
    fun x2_seeOthersGifts() {
        AppDriver.logIn("bob", "bob-pass")
        val main = AppDriver.start().get()
        val chat = openStream(main)
        val gifts = main.shown<StreamFragment>()!!.requireView().findViewById<GiftsView>(R.id.gifts_overlay)
        // the chat listens for gifts once its socket has joined the room: the sticker button shows then
        AppDriver.waitUntil("chat joined") { chat.requireView().findViewById<View>(R.id.fragment_chat_sticker_btn).isShown }
        serverCall("POST", "/api/v2/gifts", serverToken("carol"), JSONObject(mapOf("gift_code" to "heart", "price_id" to 21, "amount" to 1, "stream_id" to 5001)))
        AppDriver.waitUntil("carol's gift on the stream") {
            gifts.gifts.any { it.code == "heart" && it.customerName == "carol" } && gifts.all().any { (it as? ImageView)?.drawable is GifDrawable }
        }
    }

    /** X3: carol praises alice's channel from the stream info's "support channel": XP go to the channel, then a cooldown. */
    @Test
    fun x3_praiseWithXp() {
        AppDriver.logIn("carol", "carol-pass")
        val main = AppDriver.start().get()
        openStream(main)
        val amazing = openAmazing(main)
        val praise = amazing.requireView().findViewById<View>(R.id.amazing_praise_button_container)
        AppDriver.waitUntil("praise enabled") { praise.isShown && praise.isEnabled }
        praise.performClick()
        val thanks = main.getString(R.string.view_amazing_thank_you, "carol")
        AppDriver.waitUntil("thank you") { amazing.requireView().findText(thanks) != null }
        val carol = serverToken("carol")
        assertEquals(2400, JSONObject(serverCall("GET", "/api/v2/profiles/current", carol)).getJSONObject("result").getJSONObject("user_xp").getInt("profile_xp_current"))
        assertTrue(!JSONObject(serverCall("GET", "/api/channels/101/xp-transfers/amazing-transfers/availability", carol)).getJSONObject("result").getBoolean("allowed"))
    }

    /** X1 rules: a coin gift dearer than bob's 40 coins is refused with a message and nothing is bought. */
    @Test
    fun x1_notEnoughCoins() {
        AppDriver.logIn("bob", "bob-pass")
        val main = AppDriver.start().get()
        val panel = openGifts(main, openStream(main))
        panel.gifts()[2].performClick() // rocket, 100 coins
        val message = main.getString(R.string.gifts_not_enough_coins_error)
        AppDriver.waitUntil("not enough coins") { main.window.decorView.findText(message) != null }
        assertEquals(40, coins("bob"))
    }

    /** X1: a guest's gift panel offers to log in instead of gifts, and its button opens the log-in screen. */
    @Test
    fun x1_guestIsAskedToLogIn() {
        val main = AppDriver.start().get()
        val chat = openStream(main)
        val panel = openGifts(main, chat) { requireView().findViewById<View>(R.id.gifts_panel_authorize_btn).isShown }
        assertTrue(panel.gifts().isEmpty())
        panel.requireView().findViewById<View>(R.id.gifts_panel_authorize_btn).performClick()
        AppDriver.waitUntil("log-in screen") { main.shown<LoginFragment>() != null }
    }

    /** X3 rules: bob's 40 XP (50 less two Likes) do not pay for a praise (100 XP): the button says 60 short and stays off, and the server keeps his XP. */
    @Test
    fun x3_notEnoughXp() {
        AppDriver.logIn("bob", "bob-pass")
        serverCall("POST", "/api/v2/gifts", serverToken("bob"), JSONObject(mapOf("gift_code" to "like", "price_id" to 11, "amount" to 2, "stream_id" to 5001)))
        val main = AppDriver.start().get()
        openStream(main)
        val amazing = openAmazing(main)
        val left = main.getString(R.string.view_amazing_info_xp_left, "40")
        AppDriver.waitUntil("XP left shown") { amazing.requireView().findText(left) != null }
        assertEquals(main.getString(R.string.view_amazing_not_enough_xp_short, 60), amazing.requireView().findViewById<TextView>(R.id.amazing_praise_button).text.toString())
        val praise = amazing.requireView().findViewById<View>(R.id.amazing_praise_button_container)
        assertTrue(praise.isShown && !praise.isEnabled)
        praise.performClick()
        assertEquals(40, JSONObject(serverCall("GET", "/api/v2/profiles/current", serverToken("bob"))).getJSONObject("result").getJSONObject("user_xp").getInt("profile_xp_current"))
    }

    /** X4: with challenges on, the praise dialog offers to create a challenge: the form opens for this channel, stream and user. */
    @Test
    fun x4_createChallenge() {
        AppDriver.logIn("carol", "carol-pass")
        val main = AppDriver.start().get()
        openStream(main)
        val amazing = openAmazing(main)
        val button = amazing.requireView().findViewById<View>(R.id.amazing_cl_button)
        AppDriver.waitUntil("challenge button") { button.isShown }
        button.performClick()
        var opened: Intent? = null
        AppDriver.waitUntil("challenge form") { opened = shadowOf(main).nextStartedActivity; opened != null }
        val url = opened!!.data.toString()
        assertTrue(url, "channel_id=101" in url && "streamer_id=1" in url && "stream_id=5001" in url && "author_id=3" in url)
    }

    /**
     * BG2: playing tells the stats service that the view started, and pausing that it stopped. Playing again reports the
     * view time after the interval that the start's answer gave (a minute), not sooner.
     */
    @Test
    fun bg2_streamViewsReachServer() {
        AppDriver.logIn("bob", "bob-pass")
        val main = AppDriver.start().get()
        openStream(main)
        AppDriver.waitUntil("view start on the server") { events().any { it.contains("stream_view_start") && it.contains("5001") } }
        val playPause = main.shown<PlayerFragment>()!!.requireView().findViewById<View>(R.id.stream_player_play_pause)
        playPause.performClick()
        AppDriver.waitUntil("view stop on the server") { events().any { it.contains("stream_view_stop") && it.contains("5001") } }
        playPause.performClick()
        AppDriver.waitUntil("view start again") { events().count { it.contains("stream_view_start") } == 2 }
        AppDriver.waitUntil("view time on the server", timeoutMs = 80_000) { events().any { it.contains("\"kind\":\"stream-view\"") } }
        val (start, report) = listOf(events().last { it.contains("stream_view_start") }, events().first { it.contains("\"kind\":\"stream-view\"") }).map { JSONObject(it) }
        assertEquals(60, report.getJSONObject("body").getInt("view_time_seconds"))
        assertTrue(Duration.between(Instant.parse(start.getString("at")), Instant.parse(report.getString("at"))).seconds >= 59)
    }

    private fun openStream(main: MainActivity): ChatFragment {
        val name = "Any% practice"
        AppDriver.waitUntil("stream card $name") { main.findViewById<View>(R.id.view_home_promoted_rv)?.findText(name) != null }
        main.findViewById<View>(R.id.view_home_promoted_rv).findText(name)!!.clickItem()
        AppDriver.waitUntil("chat") { main.shown<ChatFragment>() != null && main.shown<StreamFragment>()?.view?.findText(name) != null }
        return main.shown<ChatFragment>()!!
    }

    /** The gift button waits for the league card, so click until the panel opens. */
    private fun openGifts(main: MainActivity, chat: ChatFragment, ready: GiftsPanelFragment.() -> Boolean = { gifts().isNotEmpty() }): GiftsPanelFragment {
        AppDriver.waitUntil("gift panel") {
            val panel = main.shown<GiftsPanelFragment>()
            if (panel == null) chat.requireView().findViewById<View>(R.id.fragment_chat_gifts_btn).performClick()
            panel?.ready() == true
        }
        return main.shown<GiftsPanelFragment>()!!
    }

    private fun GiftsPanelFragment.gifts(): List<GiftView> =
        requireView().findViewById<View>(R.id.gifts_panel_list).all().filterIsInstance<GiftView>().toList()

    /** The stream info's "support channel" entry opens the praise dialog. */
    private fun openAmazing(main: MainActivity): AmazingDialog {
        val support = main.getString(R.string.stream_support_channel)
        AppDriver.waitUntil("support channel") { main.shown<StreamFragment>()!!.requireView().findText(support) != null }
        main.shown<StreamFragment>()!!.requireView().findText(support)!!.clickItem()
        AppDriver.waitUntil("praise dialog") { main.shown<AmazingDialog>() != null }
        return main.shown<AmazingDialog>()!!
    }

    private fun coins(login: String): Int = JSONObject(serverCall("GET", "/api/v2/profiles/current", serverToken(login)))
        .getJSONObject("result").getJSONArray("wallets").getJSONObject(0).getInt("value")

    private fun events(): List<String> = JSONArray(serverCall("GET", "/__stub/events")).let { a -> (0 until a.length()).map { a.get(it).toString() } }

    private fun View.clickItem() {
        var view: View? = this
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.isAdded && it.view?.isShown == true }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun View.all(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun View.findText(text: String): TextView? =
        all().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    companion object {
        private const val FLAGS = """{"challenge_live": true}"""

        /** The app reads its flags when it starts, before the test runs: set them for the class's first App too ([reset] does for the next ones). */
        @JvmStatic
        @BeforeClass
        fun setRemoteConfig() {
            serverCall("POST", "/__stub/reset"); serverCall("POST", "/__stub/remote-config", body = JSONObject(mapOf("feature_flags_android" to FLAGS)))
        }

        @JvmStatic
        @AfterClass
        fun resetRemoteConfig() {
            serverCall("POST", "/__stub/reset")
        }
    }
}

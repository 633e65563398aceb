package ru.synetix.mobile.channel

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.serverCall
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.tap
import ru.synetix.mobile.view.channel.ban.ChannelBannedFragment
import ru.synetix.mobile.view.channel.challengelive.CLFragment
import ru.synetix.mobile.view.channel.links.ChannelLinksFragment
import ru.synetix.mobile.view.channel.main.ChannelFragment
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.subscription.subscribers.SubscribersFragment

/** Channel screen (CH1-CH9) against the stub server. */
@RunWith(GooglePlayServicesHostRunner::class)
class ChannelTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** CH1 + CH2: a channel opens with its info, blocks, live stream and recordings; the clips chip lists its clips. */
    @Test
    fun ch1ch2_opensChannelWithStreamsRecordsAndClips() {
        AppDriver.logIn("bob", "bob-pass")
        val main = openChannel(101)
        waitForTexts({ main.screen<ChannelFragment>() }, "alice", "Any% practice", "Any% PB attempt")
        main.screen<ChannelFragment>()!!.seek("Clips")!!.tap()
        waitForTexts({ main.screen<ChannelFragment>() }, "Skip found", "Final split")
    }

    /** CH1 error path: a channel the server does not know shows the screen's own error state instead of the list. */
    @Test
    fun ch1_unknownChannelShowsErrorState() {
        val main = openChannel(999)
        AppDriver.waitUntil("error state") {
            main.screen<ChannelFragment>()?.findViewById<View>(R.id.fragment_channel_error_container)?.isShown == true &&
                main.fragments<BaseErrorFragment>().any { it.isAdded }
        }
        assertFalse(main.screen<ChannelFragment>()!!.findViewById<View>(R.id.fragment_channel_epoxy).isShown)
    }

    /** CH1 error path: an unknown channel opened on top of another channel page shows the error in its own page. */
    @Test
    fun ch1_unknownChannelOverAnotherShowsErrorInItsPage() {
        val main = openChannel(101)
        waitForTexts({ main.screen<ChannelFragment>() }, "alice")
        main.navigationManager.open(Screens.ChannelScreen(999))
        AppDriver.waitUntil("error in the shown page") {
            main.fragments<ChannelFragment>().any { page ->
                page.isVisible && page.childFragmentManager.fragments.any { it is BaseErrorFragment && it.view?.isShown == true }
            }
        }
    }

    /** CH3 + CH4: follow changes the server's followers and turns the bell on, unfollow (after the confirm dialog) removes it. */
    @Test
    fun ch3_followAndUnfollow() {
        AppDriver.logIn("bob", "bob-pass")
        val main = openChannel(103)
        waitForTexts({ main.screen<ChannelFragment>() }, "carolchess")
        main.findViewById<View>(R.id.fragment_channel_follow_btn).tap()
        AppDriver.waitUntil("bob among the followers") { followerIds(103).contains(2L) }
        AppDriver.waitUntil("follow shown") { main.findViewById<CompoundButton>(R.id.fragment_channel_follow_check_box).isChecked }
        AppDriver.waitUntil("bell on after the follow") { main.findViewById<CompoundButton>(R.id.fragment_channel_subscribe_notifs_btn).let { it.isShown && it.isChecked } }
        main.findViewById<View>(R.id.fragment_channel_follow_btn).tap()
        AppDriver.waitUntil("unfollow dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive_button).tap()
        AppDriver.waitUntil("bob no more a follower") { !followerIds(103).contains(2L) }
    }

    /** CH4: the bell turns live notifications on; the next opening reads it back from the server. */
    @Test
    fun ch4_liveNotificationsBell() {
        AppDriver.logIn("bob", "bob-pass")
        val main = openChannel(101)
        val bell = { m: MainActivity -> m.findViewById<CompoundButton>(R.id.fragment_channel_subscribe_notifs_btn) }
        AppDriver.waitUntil("bell shown") { bell(main)?.isShown == true }
        assertFalse(bell(main).isChecked)
        bell(main).tap()
        AppDriver.waitUntil("bell on") { bell(main).isChecked && bell(main).isEnabled }
        AppDriver.waitUntil("bell on on the server") { serverCall("GET", "/api/v2/channels/101", Preferences.accessToken.get()).contains("\"notification\":true") }
        main.navigationManager.back()
        AppDriver.waitUntil("channel closed") { main.fragments<ChannelFragment>().isEmpty() }
        main.navigationManager.open(Screens.ChannelScreen(101))
        AppDriver.waitUntil("bell read back on") { main.fragments<ChannelFragment>().isNotEmpty() && bell(main)?.isShown == true && bell(main).isChecked }
    }

    /** CH1 + F6: the subscribers button of a channel that sells subscriptions reads "1 subscriber" and lists them for a viewer too. */
    @Test
    fun ch1f6_viewerOpensSubscribers() {
        AppDriver.logIn("bob", "bob-pass")
        val main = openChannel(101)
        val button = { main.screen<ChannelFragment>()?.findViewById<View>(R.id.fragment_channel_about_subscribers_btn) }
        AppDriver.waitUntil("subscribers button") { button()?.isShown == true }
        assertEquals("1 subscriber", button()!!.findViewById<TextView>(R.id.fragment_channel_about_subscribers_btn_text).text.toString())
        button()!!.scrollIntoView()
        button()!!.tap()
        waitForTexts({ main.screen<SubscribersFragment>() }, "carol")
    }

    /** CH8: the owner sees the channel's challenges, one in progress reading "Time left 19 hours", and accepts one; the server moves it on. */
    @Test
    fun ch8_acceptChallenge() {
        AppDriver.logIn("alice", "alice-pass")
        val main = AppDriver.start().get()
        main.navigationManager.open(Screens.CLScreen(true, 101, "alice"))
        waitForTexts({ main.screen<CLFragment>() }, "No damage", "Blindfold run")
        assertEquals("Time left 19 hours", (main.screen<CLFragment>()!!.seek("Time left") as TextView).text.toString())
        var card: View = main.screen<CLFragment>()!!.seek("No damage")!!
        while (card.findViewById<View>(R.id.challenge_card_right_btn) == null) card = card.parent as View
        card.findViewById<View>(R.id.challenge_card_right_btn).tap()
        AppDriver.waitUntil("challenge accepted on the server") {
            Regex("\"phase\":\"(\\w+)\"[^}]*\"challenge_id\":\"c-1\"").find(serverCall("GET", "/api/challenges/101"))?.groupValues?.get(1) == "accepted"
        }
    }

    /** CH5: the menu's share sends the channel's link. */
    @Test
    fun ch5_shareChannel() {
        val main = openChannel(101)
        waitForTexts({ main.screen<ChannelFragment>() }, "alice")
        shadowOf(main).clickMenuItem(R.id.fragment_channel_share)
        AppDriver.waitUntil("share intent") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertTrue(intent.action == Intent.ACTION_SEND)
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("alice"))
    }

    /** CH6: the owner deletes a recording from its "more" menu; the server no longer has it. */
    @Test
    fun ch6_deleteOwnRecording() {
        AppDriver.logIn("alice", "alice-pass")
        val main = openChannel(101)
        waitForTexts({ main.screen<ChannelFragment>() }, "Any% PB attempt")
        var item: View = main.screen<ChannelFragment>()!!.seek("Any% PB attempt")!!
        while (item.findViewById<View>(R.id.channel_stream_more) == null) item = item.parent as View
        item.findViewById<View>(R.id.channel_stream_more).tap()
        AppDriver.waitUntil("item menu") { popupRow(main.getString(R.string.fragment_channel_delete_mediacontainer_confirm)) != null }
        popupRow(main.getString(R.string.fragment_channel_delete_mediacontainer_confirm))!!.tap()
        // a menu row answers a tap once its pressed state has shown: the clock runs meanwhile
        AppDriver.waitUntil("confirm dialog") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive_button).tap()
        AppDriver.waitUntil("recording gone from the server") {
            !serverCall("GET", "/api/v2/media-containers?channel_id=101").contains("\"media_container_id\":1003")
        }
        AppDriver.waitUntil("recording gone from the list") { main.screen<ChannelFragment>()!!.seek("Any% PB attempt") == null }
    }

    /** CH7: the links screen lists the channel's links from the server. */
    @Test
    fun ch7_channelLinks() {
        val main = AppDriver.start().get()
        main.navigationManager.open(Screens.ChannelLinksScreen(101))
        waitForTexts({ main.screen<ChannelLinksFragment>() }, "https://twitter.com/alice")
    }

    /** CH9: a banned channel leads to the banned screen. */
    @Test
    fun ch9_bannedChannel() {
        val main = AppDriver.start().get()
        main.navigationManager.open(Screens.ChannelScreen(105))
        AppDriver.waitUntil("banned screen") { main.fragments<ChannelBannedFragment>().any { it.isVisible } }
    }

    private fun openChannel(id: Long): MainActivity {
        val main = AppDriver.start().get()
        main.navigationManager.open(Screens.ChannelScreen(id))
        AppDriver.waitUntil("channel screen") { main.fragments<ChannelFragment>().isNotEmpty() }
        return main
    }

    private fun followerIds(channelId: Long): List<Long> =
        Regex("\"user_id\":(\\d+)").findAll(serverCall("GET", "/api/channels/$channelId/followers?limit=100&offset=0"))
            .map { it.groupValues[1].toLong() }.toList()
}

/** Scrolls the lists around this view until it shows whole, as a finger would before touching it. */
internal fun View.scrollIntoView() {
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    shadowOf(Looper.getMainLooper()).idle()
}

/** A row of a popup window (its own window, outside the activity's view tree) showing [text]. */
internal fun popupRow(text: String): View? {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    val label = roots.firstNotNullOfOrNull { it.findText(text) } ?: return null
    var row: View = label
    while (row.parent !is AdapterView<*>) row = (row.parent as? View) ?: return null
    return row
}

/** Waits until every text shows under [root] (the screen's own view), scrolling its lists to reach items. */
internal fun waitForTexts(root: () -> View?, vararg texts: String) = try {
    AppDriver.waitUntil("texts ${texts.toList()}") { root()?.let { r -> texts.all { r.seek(it) != null } } ?: false }
} catch (e: AssertionError) {
    throw AssertionError("${e.message}; shown: ${root()?.texts()}; lists: ${root()?.recyclers()?.map { it.adapter?.itemCount }}; window: ${root()?.rootView?.texts()}")
}

/** A shown text view under this view containing [text]; lists under it are scrolled item by item to find it. */
internal fun View.seek(text: String): View? {
    findText(text)?.let { return it }
    for (list in recyclers()) {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            findText(text)?.let { return it }
        }
    }
    return null
}

private fun View.recyclers(): List<RecyclerView> = when {
    !isShown -> emptyList()
    this is RecyclerView -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).recyclers() }
    else -> emptyList()
}

internal fun View.findText(text: String): View? = when {
    !isShown -> null
    this is TextView && this.text.toString().contains(text) -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
    else -> null
}

/** Clicks the nearest clickable view around the text [text] under this view. */
internal fun View.clickText(text: String) {
    val view = seek(text) ?: throw AssertionError("no view shows \"$text\"")
    var clickable: View? = view
    while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
    (clickable ?: view).performClick()
}

/** The view of the first fragment of type [T] that has one. */
internal inline fun <reified T : Fragment> MainActivity.screen(): View? = fragments<T>().firstNotNullOfOrNull { it.view }

internal inline fun <reified T : Fragment> MainActivity.fragments(): List<T> = supportFragmentManager.all().filterIsInstance<T>()

internal fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

internal fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

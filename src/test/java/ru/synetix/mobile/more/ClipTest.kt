package ru.synetix.mobile.more

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import java.net.URL
import java.time.Duration
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.tap
import ru.synetix.mobile.view.channel.main.ChannelFragment
import ru.synetix.mobile.view.channel.stream.ChannelListItemView
import ru.synetix.mobile.view.clip.create.ClipCreationFragment
import ru.synetix.mobile.view.clip.screen.ClipFragment
import ru.synetix.mobile.view.deeplinkage.DeeplinkActivity
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.stream.player.PlayerFragment

/** Clips: CL1 create a clip from a live stream, CL2 watch and swipe a channel's clips. */
@RunWith(GooglePlayServicesHostRunner::class)
class ClipTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** AppDriver.waitUntil, telling what [seen] shows when it times out. */
    private fun waitFor(what: String, seen: () -> String = { "" }, done: () -> Boolean) =
        try { AppDriver.waitUntil(what, done = done) } catch (e: AssertionError) { throw AssertionError("${e.message} ${seen()}") }

    /** CL1: bob opens alice's live stream, taps the clip icon, names the clip key by key (its counter above the box) and saves it; the new clip opens. */
    @Test
    @Config(qualifiers = "h640dp") // a phone's height: on the smallest screen the create button lies over the name's box
    fun cl1_createClipFromLiveStream() {
        AppDriver.logIn("bob", "bob-pass")
        val main = AppDriver.start()
        val player = open<PlayerFragment>(main, "https://streaming.example/alice?record=1001")
        val clipIcon = player.requireView().findViewById<View>(R.id.stream_player_clip)
        // Clips are cut from what plays; and a player still loading when the clip screen takes the player focus is
        // stopped with its spinner left turning behind (see spinning()).
        waitFor("the stream plays") { clipIcon.isShown && !spinning(main.get().window.decorView) }
        clipIcon.performClick()
        waitFor("clip creation") { visible<ClipCreationFragment>(main.get()) != null }
        val creation = visible<ClipCreationFragment>(main.get())!!
        val done = creation.requireView().findViewById<Button>(R.id.fragment_clip_creation_done)
        val name = creation.requireView().findViewById<ViewGroup>(R.id.fragment_clip_creation_name).editText()
        val seen = { "(name '${name.text}', done ${done.isEnabled}, spinner ${spinning(creation.requireView())}, stream spinner ${spinning(player.requireView())})" }
        waitFor("create data loaded, the stream's name proposed, the part plays", seen = seen) {
            name.text.toString() == "Any% practice" && done.isEnabled && !spinning(creation.requireView())
        }
        val form = creation.requireView().findViewById<View>(R.id.fragment_clip_creation_name)
        assertTrue("the name counter sits above its input box", form.findViewById<View>(R.id.view_edit_count).bottom <= form.findViewById<View>(R.id.view_edit_input_layout).top)
        // typed key by key at a brisk pace, a key each 150 ms, the presenter's thread answering meanwhile
        name.tap()
        name.selectAll()
        val keyboard = name.onCreateInputConnection(EditorInfo())
        "Lava skip by bob".forEach {
            keyboard.commitText(it.toString(), 1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        }
        waitFor("name accepted") { done.isEnabled }
        assertEquals("Lava skip by bob", name.text.toString())
        done.performClick()
        waitFor("the new clip's screen") { visible<ClipFragment>(main.get()) != null }
        val clip = visible<ClipFragment>(main.get())!!.requireView().findViewById<RecyclerView>(R.id.fragment_clip_list)
        waitFor("the new clip plays") { shownTitle(clip) == "Lava skip by bob" && playing(clip) }
        val titles = clipTitles(101)
        assertTrue(titles.toString(), titles.contains("Lava skip by bob"))
    }

    /** CL2: alice's clips (channel link's clips tab), tap the last clip, Back, tap the first clip, then swipe to the next one. */
    @Test
    fun cl2_watchAndSwipeClips() {
        val main = AppDriver.start()
        val channel = open<ChannelFragment>(main, "https://streaming.example/alice/clips")
        val videos = channel.requireView().findViewById<RecyclerView>(R.id.fragment_channel_epoxy)
        waitFor("clip items") {
            videos.adapter?.itemCount?.let { if (it > 0) videos.scrollToPosition(it - 1) }
            items(channel.requireView()).isNotEmpty()
        }
        // The list's header above the clips has no sort line: its description is the empty placeholder text.
        waitFor("the clips list's header") { videos.scrollBy(0, -200); channel.requireView().findViewById<View>(R.id.view_section_header_description)?.isShown == true }
        assertEquals("", channel.requireView().findViewById<TextView>(R.id.view_section_header_description).text.toString())
        items(channel.requireView()).last().tap()
        waitFor("clip screen") { visible<ClipFragment>(main.get()) != null }
        val closed = visible<ClipFragment>(main.get())!!.requireView().findViewById<RecyclerView>(R.id.fragment_clip_list)
        waitFor("that clip playing") { playing(closed) }
        main.get().onBackPressed()
        waitFor("back on the channel") { visible<ClipFragment>(main.get()) == null }
        // the closed screen's pages wait in the activity's pool for the next clip screen
        items(channel.requireView()).first().tap()
        waitFor("clip screen") { visible<ClipFragment>(main.get())?.requireView()?.isShown == true }
        val clips = visible<ClipFragment>(main.get())!!.requireView().findViewById<RecyclerView>(R.id.fragment_clip_list)
        waitFor("both clips listed") { (clips.adapter?.itemCount ?: 0) >= 2 && shownTitle(clips) == "Final split" }

        waitFor("first clip playing") { playing(clips) }
        clips.smoothScrollToPosition(1)
        waitFor("second clip shown") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            clips.scrollState == RecyclerView.SCROLL_STATE_IDLE && shownTitle(clips) == "Skip found" && playing(clips)
        }
    }

    /**
     * Whether a player's loading spinner shows under [root]. An indeterminate spinner asks for frames for as long as it
     * shows, and Robolectric's main looper never runs dry while frames are asked for.
     */
    private fun spinning(root: View): Boolean = when {
        root.id == R.id.player_overlay_loading -> root.isShown
        root is ViewGroup -> (0 until root.childCount).any { spinning(root.getChildAt(it)) }
        else -> false
    }

    private fun playing(list: RecyclerView): Boolean {
        val lm = list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        val playPause = lm.findViewByPosition(lm.findFirstCompletelyVisibleItemPosition())?.findViewById<CheckBox>(R.id.clip_controls_play_pause)
        return playPause != null && playPause.isShown && playPause.isChecked
    }

    private fun shownTitle(list: RecyclerView): String? {
        val lm = list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        val position = lm.findFirstCompletelyVisibleItemPosition()
        return lm.findViewByPosition(position)?.findViewById<TextView>(R.id.clip_name)?.text?.toString()
    }

    private fun items(root: View): List<View> = when (root) {
        is ChannelListItemView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { items(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun ViewGroup.editText(): EditText =
        (0 until childCount).map { getChildAt(it) }.firstNotNullOf { it as? EditText ?: (it as? ViewGroup)?.let { g -> runCatching { g.editText() }.getOrNull() } }

    private fun clipTitles(channelId: Long): List<String> {
        val list = JSONObject("{\"l\":" + URL("https://streaming.example/api/v2/clips?clip_channel_id=$channelId&limit=50").readText() + "}")
            .getJSONObject("l").getJSONArray("result")
        return (0 until list.length()).map { list.getJSONObject(it).getString("clip_title") }
    }

    private inline fun <reified T : Fragment> open(main: ActivityController<MainActivity>, link: String): T {
        val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        waitFor("MainActivity started for $link") { shadowOf(deeplink.get()).nextStartedActivity != null }
        main.pause().resume()
        waitFor("${T::class.java.simpleName} for $link") { visible<T>(main.get()) != null }
        return visible<T>(main.get())!!
    }

    private inline fun <reified T : Fragment> visible(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}

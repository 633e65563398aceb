package ru.synetix.mobile.more

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.URL
import java.time.Duration
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.view.channel.main.ChannelFragment
import ru.synetix.mobile.view.channel.stream.ChannelListItemView
import ru.synetix.mobile.view.clip.create.ClipCreationFragment
import ru.synetix.mobile.view.clip.screen.ClipFragment
import ru.synetix.mobile.view.deeplinkage.DeeplinkActivity
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.stream.player.PlayerFragment

/** Clips: CL1 create a clip from a live stream, CL2 watch and swipe a channel's clips. */
@RunWith(RobolectricTestRunner::class)
class ClipTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** CL1: bob opens alice's live stream, taps the clip icon, names the clip and saves it; the new clip opens. */
    @Test
    fun cl1_createClipFromLiveStream() {
        AppDriver.logIn("bob", "bob-pass")
        val main = AppDriver.start()
        val player = open<PlayerFragment>(main, "https://streaming.example/alice?record=1001")
        val clipIcon = player.requireView().findViewById<View>(R.id.stream_player_clip)
        AppDriver.waitUntil("clip icon") { clipIcon.isShown }
        clipIcon.performClick()
        AppDriver.waitUntil("clip creation") { visible<ClipCreationFragment>(main.get()) != null }
        val creation = visible<ClipCreationFragment>(main.get())!!
        val done = creation.requireView().findViewById<Button>(R.id.fragment_clip_creation_done)
        val name = creation.requireView().findViewById<ViewGroup>(R.id.fragment_clip_creation_name).editText()
        AppDriver.waitUntil("create data loaded, the stream's name proposed") { name.text.toString() == "Any% practice" && done.isEnabled }
        name.setText("Best moment")
        AppDriver.waitUntil("name accepted") { done.isEnabled }
        done.performClick()
        AppDriver.waitUntil("the new clip's screen") { visible<ClipFragment>(main.get()) != null }
        val titles = clipTitles(101)
        assertTrue(titles.toString(), titles.contains("Best moment"))
    }

    /** CL2: alice's clips (channel link's clips tab), tap the first clip, swipe to the next one. */
    @Test
    fun cl2_watchAndSwipeClips() {
        val main = AppDriver.start()
        val channel = open<ChannelFragment>(main, "https://streaming.example/alice/clips")
        val videos = channel.requireView().findViewById<RecyclerView>(R.id.fragment_channel_epoxy)
        AppDriver.waitUntil("clip items") {
            videos.adapter?.itemCount?.let { if (it > 0) videos.scrollToPosition(it - 1) }
            items(channel.requireView()).isNotEmpty()
        }
        items(channel.requireView()).first().performClick()
        AppDriver.waitUntil("clip screen") { visible<ClipFragment>(main.get()) != null }
        val clips = visible<ClipFragment>(main.get())!!.requireView().findViewById<RecyclerView>(R.id.fragment_clip_list)
        AppDriver.waitUntil("both clips listed") { (clips.adapter?.itemCount ?: 0) >= 2 && shownTitle(clips) == "Final split" }

        AppDriver.waitUntil("first clip playing") { playing(clips) }
        clips.smoothScrollToPosition(1)
        AppDriver.waitUntil("second clip shown") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            clips.scrollState == RecyclerView.SCROLL_STATE_IDLE && shownTitle(clips) == "Skip found" && playing(clips)
        }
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
        AppDriver.waitUntil("MainActivity started for $link") { shadowOf(deeplink.get()).nextStartedActivity != null }
        main.pause().resume()
        AppDriver.waitUntil("${T::class.java.simpleName} for $link") { visible<T>(main.get()) != null }
        return visible<T>(main.get())!!
    }

    private inline fun <reified T : Fragment> visible(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}

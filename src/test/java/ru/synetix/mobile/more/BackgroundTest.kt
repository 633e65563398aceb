package ru.synetix.mobile.more

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import com.google.android.exoplayer2.Player
import org.json.JSONObject
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.URL
import java.time.Duration
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.tap
import ru.synetix.mobile.view.channel.main.ChannelFragment
import ru.synetix.mobile.view.channel.stream.ChannelListItemView
import ru.synetix.mobile.view.clip.screen.ClipFragment
import ru.synetix.mobile.view.common.custom.player.WasdPlayerView
import ru.synetix.mobile.view.deeplinkage.DeeplinkActivity
import ru.synetix.mobile.view.start.MainActivity

/** Background work: BG1 the clip watch-time report that WorkManager sends once the network is there. */
@RunWith(GooglePlayServicesHostRunner::class)
class BackgroundTest {

    @Before
    fun reset() {
        AppDriver.resetServer()
        // WorkManager (with its constraint trackers) is process-wide; a new process (this test's App) starts without it.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // WorkManager runs work in the app's default process only, told by the process name a phone's ApplicationInfo holds.
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        // The clip view work needs a connected network; Android 8+ also wants it validated, which Robolectric's
        // connectivity does not report by itself.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // and has what a default network request asks for (not restricted, trusted, not a VPN, ...)
        for (c in NetworkRequest.Builder().build().capabilities) shadowOf(capabilities).addCapability(c)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** BG1: watching alice's "Final split" clip and swiping to the next one reports a view of it to the server. */
    @Test
    fun bg1_clipViewReported() {
        val before = clipViews(202)
        val main = AppDriver.start()
        val clips = openAliceClip(main)
        // a view counts from the clip's start of play; the player's thread works by the clock, which runs on a phone
        AppDriver.waitUntil("first clip played") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            players(clips).any { it.isPlaying || it.currentPosition > 0 }
        }
        clips.smoothScrollToPosition(1)
        waitForClipViews("view of the first clip counted", before + 1)
    }

    private fun clipViews(id: Long): Int {
        val list = JSONObject("{\"l\":" + URL("https://streaming.example/api/v2/clips?clip_channel_id=101&limit=50").readText() + "}")
            .getJSONObject("l").getJSONArray("result")
        return (0 until list.length()).map { list.getJSONObject(it) }.first { it.getLong("clip_id") == id }.getInt("clip_views_count")
    }

    private fun items(root: View): List<View> = when (root) {
        is ChannelListItemView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { items(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun players(root: View): List<Player> = when (root) {
        is WasdPlayerView -> listOfNotNull(root.player)
        is ViewGroup -> (0 until root.childCount).flatMap { players(root.getChildAt(it)) }
        else -> emptyList()
    }

    private inline fun <reified T : Fragment> visible(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    /** Opens alice's clips by link and taps her first clip; returns the clip screen's list once both clips are in it. */
    private fun openAliceClip(main: ActivityController<MainActivity>): RecyclerView {
        val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://streaming.example/alice/clips"))).setup()
        AppDriver.waitUntil("MainActivity started") { shadowOf(deeplink.get()).nextStartedActivity != null }
        main.pause().resume()
        AppDriver.waitUntil("channel clips") { visible<ChannelFragment>(main.get()) != null }
        val channel = visible<ChannelFragment>(main.get())!!
        val videos = channel.requireView().findViewById<RecyclerView>(R.id.fragment_channel_epoxy)
        AppDriver.waitUntil("clip items") {
            videos.adapter?.itemCount?.let { if (it > 0) videos.scrollToPosition(it - 1) }
            items(channel.requireView()).isNotEmpty()
        }
        items(channel.requireView()).first().performClick()
        AppDriver.waitUntil("clip screen") { visible<ClipFragment>(main.get()) != null }
        val clips = visible<ClipFragment>(main.get())!!.requireView().findViewById<RecyclerView>(R.id.fragment_clip_list)
        AppDriver.waitUntil("both clips listed") { (clips.adapter?.itemCount ?: 0) >= 2 }
        return clips
    }

    /** Waits until the server counts [views] views of clip 202, the clock running as on a phone. */
    private fun waitForClipViews(what: String, views: Int) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        AppDriver.waitUntil(what) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // a phone's connectivity service tells each new network callback of the network there; Robolectric's does not
            shadowOf(connectivity).networkCallbacks.forEach {
                it.onCapabilitiesChanged(connectivity.activeNetwork!!, connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!)
                it.onBlockedStatusChanged(connectivity.activeNetwork!!, false)
            }
            clipViews(202) == views
        }
    }

    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** BG2: a clip watched, paused, played on and paused again, then left by Back, still reports its view to the server. */
    @Test
    fun bg2_pausedClipViewReportedOnClose() {
        val before = clipViews(202)
        val main = AppDriver.start()
        val clips = openAliceClip(main)
        val playPause = {
            val lm = clips.layoutManager as LinearLayoutManager
            lm.findViewByPosition(lm.findFirstCompletelyVisibleItemPosition())?.findViewById<CheckBox>(R.id.clip_controls_play_pause)
        }
        AppDriver.waitUntil("first clip played") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            playPause()?.let { it.isShown && it.isChecked } == true && players(clips).any { it.isPlaying || it.currentPosition > 0 }
        }
        // paused, played on and paused again before leaving
        for (play in listOf(false, true, false)) {
            playPause()!!.tap()
            AppDriver.waitUntil(if (play) "clip playing again" else "clip paused") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                playPause()?.let { it.isShown && it.isChecked == play } == true && players(clips).any { it.isPlaying } == play
            }
        }
        main.get().onBackPressed()
        AppDriver.waitUntil("back on the channel") { visible<ClipFragment>(main.get()) == null }
        waitForClipViews("view of the paused clip counted", before + 1)
    }
}

package ru.synetix.mobile.start

import org.junit.After
import org.robolectric.android.controller.ActivityController
import ru.synetix.mobile.storage.service.SharedEvent
import ru.synetix.mobile.storage.service.SharedEvents
import ru.synetix.mobile.util.now
import ru.synetix.mobile.util.types.option
import ru.synetix.mobile.storage.mapper.UserStorageMapper
import ru.synetix.mobile.storage.service.network.NetworkManager
import ru.synetix.mobile.storage.service.preference.Preferences
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.start.home.live.HomeLiveMediaContainerView
import ru.synetix.mobile.view.stream.StreamFragment
import ru.synetix.mobile.view.start.home.AdsBannerView
import org.junit.Assert.assertTrue

/** The Home tab's sections against the stub server (JOBS.md H6, H7, H8). A tall screen lays out every section. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class HomeTest {

    private var app: ActivityController<MainActivity>? = null

    @Before
    fun reset() {
        AppDriver.resetServer()
        // as in a fresh process, no user from an earlier test is replayed to the app's observers
        SharedEvents.sendEvent(SharedEvent.UserChanged(option(null), now()))
    }

    /** Destroys the activity, so that the screens' retained components go as they do when the app closes. */
    @After
    fun close() {
        app?.let { runCatching { it.pause().stop().destroy() } }
    }

    private fun start(): MainActivity = AppDriver.start().also { app = it }.get()

    /** H6: the carousel fills with the server's live streams. */
    @Test
    fun h6_carouselFills() {
        val main = start()
        // the live streams first, topped up with recordings; the centred card shows one of them
        val served = listOf("Any% practice", "Kart night", "Any% PB attempt", "Openings", "Short test")
        waitFor("carousel") {
            val list = main.findViewById<RecyclerView>(R.id.home_interesting_list)
            list != null && (list.adapter?.itemCount ?: 0) >= 2 && served.any { list.findText(it) != null }
        }
    }

    /** H7: the live list shows the server's live streams by popularity and re-sorts them by date. */
    @Test
    fun h7_liveListSorts() {
        val main = start()
        waitFor("live list") { main.liveNames() == listOf("Any% practice", "Kart night") }

        main.content().findText(main.getString(R.string.common_live_streams))!!.clickItem()
        waitFor("sort view") { main.window.decorView.findText(main.getString(R.string.stream_sort_date)) != null }
        main.window.decorView.findText(main.getString(R.string.stream_sort_date))!!.clickItem()
        waitFor("live list by date") { main.liveNames() == listOf("Kart night", "Any% practice") }
    }

    /** H8: the promoted row fills with the promoted channels' live streams. */
    @Test
    fun h8_promotedRowFills() {
        val main = start()
        waitFor("promoted row") { main.findViewById<RecyclerView>(R.id.view_home_promoted_rv)?.findText("Any% practice") != null }
    }

    /** H7: tapping a live card opens the stream screen. */
    @Test
    fun h7_liveCardOpensStream() {
        val main = start()
        waitFor("live list") { main.liveNames().isNotEmpty() }
        main.content().all().filterIsInstance<HomeLiveMediaContainerView>().first { it.isShown }.performClick()
        waitFor("stream screen") { main.streamOpened() }
    }

    /** H12: the global notice shows on Home and its cross dismisses it. */
    @Test
    fun h12_globalNoticeShowsAndDismisses() {
        val main = start()
        val notice = "Maintenance tonight at 03:00 UTC"
        waitFor("notice") { main.content().findText(notice) != null }
        main.content().all().first { it.id == R.id.view_notification_close_buttton && it.isShown }.performClick()
        waitFor("notice gone") { main.content().findText(notice) == null }
    }

    /** H13: the ad banner from the static settings shows and opens its link. */
    @Test
    fun h13_adBannerOpensLink() {
        val main = start()
        waitFor("banner") { main.content().all().any { it is AdsBannerView && it.isShown && it.height > 0 } }
        main.content().all().first { it is AdsBannerView && it.isShown }.performClick()
        val opened = shadowOf(main).nextStartedActivity?.data.toString()
        assertTrue(opened, opened in listOf("https://streaming.example/alice", "https://streaming.example/ls7"))
    }

    private fun MainActivity.content(): View = findViewById(R.id.content)

    /** The stream screen is shown, drawn, and has set up its chat and info (which waits for its enter transition). */
    private fun MainActivity.streamOpened(): Boolean =
        shown<StreamFragment>()?.let { it.view!!.alpha == 1f && it.childFragmentManager.fragments.isNotEmpty() } == true

    private fun MainActivity.liveNames(): List<String> = content().all().filterIsInstance<HomeLiveMediaContainerView>()
        .filter { it.isShown }
        .map { it.findViewById<TextView>(R.id.view_home_live_stream_name).text.toString() }

    /** Waits with the clock running, so that delayed posts and animations finish. */
    private fun waitFor(what: String, done: () -> Boolean) = AppDriver.waitUntil(what) { idle(); done() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** AppDriver.logIn, then the profile fetch that the app's own log-in does next (CurrentUserRepository.login). */
    private fun logIn(login: String, password: String) {
        AppDriver.logIn(login, password)
        val user = UserStorageMapper.getUser(NetworkManager.requestUser().blockingGet())
        Preferences.user.set(user)
        SharedEvents.sendEvent(SharedEvent.UserChanged(option(user), now()))
    }

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.isVisible && it.view?.isShown == true }

    private inline fun <reified T : Fragment> MainActivity.has(): Boolean =
        supportFragmentManager.all().any { it is T && it.isAdded }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun View.findText(text: String): TextView? =
        all().firstOrNull { it is TextView && it.text.toString() == text && it.isShown } as TextView?

    /** Clicks the list row (the RecyclerView's child) holding this view. */
    private fun View.clickRow() {
        var view: View = this
        while (view.parent !is RecyclerView) view = view.parent as View
        view.performClick()
    }

    /** Clicks the nearest clickable view holding this one (a list row). */
    private fun View.clickItem() {
        var view: View? = this
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }
}

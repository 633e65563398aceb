package ru.synetix.mobile.start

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
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.serverCall
import ru.synetix.mobile.serverToken
import ru.synetix.mobile.tap
import ru.synetix.mobile.view.start.home.poll.PollView
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.start.home.live.HomeLiveMediaContainerView
import ru.synetix.mobile.view.stream.StreamFragment
import ru.synetix.mobile.view.start.home.AdsBannerView
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.game.game.GameFragment
import ru.synetix.mobile.view.start.home.CurrentStreamLinkView
import ru.synetix.mobile.view.start.home.archive.ArchiveStreamsFragment

/** The Home tab's sections against the stub server (JOBS.md H6-H13, H15). A tall screen lays out every section. */
@RunWith(GooglePlayServicesHostRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class HomeTest {

    @Before
    fun reset() = AppDriver.resetServer()

    private fun start(): MainActivity = AppDriver.start().get()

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

    /** H7: tapping a live card opens the stream screen; the card's preview flies there and its overlay goes. */
    @Test
    fun h7_liveCardOpensStream() {
        val main = start()
        waitFor("live list") { main.liveNames().isNotEmpty() }
        val windowContent = main.findViewById<ViewGroup>(android.R.id.content)
        val layers = windowContent.childCount
        main.content().all().filterIsInstance<HomeLiveMediaContainerView>().first { it.isShown }.performClick()
        waitFor("stream screen") { main.streamOpened() }
        // the enter transition's touch-swallowing overlay is removed when the transition ends
        waitFor("transition overlay removed") { windowContent.childCount == layers }
    }

    /** H9: the games row shows the server's games; a game opens its page. */
    @Test
    fun h9_gamesRowOpensGame() {
        val main = start()
        waitFor("games row") { listOf("Space Miners", "Kart Race").all { main.gamesRow()?.findText(it) != null } }
        main.gamesRow()!!.findText("Kart Race")!!.clickItem()
        waitFor("game screen") { main.shown<GameFragment>() != null }
    }

    /** H10: the end of the live list opens the recordings (none of 5 minutes or less, none from a banned channel); one opens its stream. */
    @Test
    fun h10_archiveListsRecordingsAndOpensOne() {
        val main = start()
        waitFor("archive button") { main.content().all().any { it.id == R.id.stream_list_end_show_archive && it.isShown } }
        main.content().all().first { it.id == R.id.stream_list_end_show_archive && it.isShown }.performClick()
        val recordings = listOf("Any% PB attempt", "Openings")
        waitFor("recordings") { main.shown<ArchiveStreamsFragment>()?.view?.let { v -> recordings.all { v.findText(it) != null } } == true }
        assertTrue(listOf("Short test", "Old stream").none { main.shown<ArchiveStreamsFragment>()!!.requireView().findText(it) != null })
        main.shown<ArchiveStreamsFragment>()!!.requireView().findText("Openings")!!.clickItem()
        waitFor("stream screen") { main.streamOpened() }
    }

    /** H10 error path: with the recordings unreachable, the archive screen shows its own error instead of a list. */
    @Test
    fun h10_networkFailureShowsArchiveError() {
        val main = start()
        waitFor("archive button") { main.content().all().any { it.id == R.id.stream_list_end_show_archive && it.isShown } }
        serverCall("POST", "/__stub/drop?path=^/api/v2/media-containers$")
        main.content().all().first { it.id == R.id.stream_list_end_show_archive && it.isShown }.performClick()
        waitFor("archive error") { main.findViewById<View>(R.id.fragment_archive_streams_error_container)?.isShown == true }
    }

    /** H11: while I am live, Home links to my own stream, which the link opens. */
    @Test
    fun h11_myLiveStreamLinkOpensIt() {
        AppDriver.logIn("alice", "alice-pass")
        val main = start()
        waitFor("my stream link") { main.content().all().any { it is CurrentStreamLinkView && it.isShown } }
        main.content().all().first { it is CurrentStreamLinkView && it.isShown }.performClick()
        waitFor("my stream") { main.streamOpened() && main.shown<StreamFragment>()!!.requireView().findText("Any% practice") != null }
    }

    /** H12: the global notice shows on Home and its cross dismisses it. */
    @Test
    fun h12_globalNoticeShowsAndDismisses() {
        val app = AppDriver.start()
        val main = app.get()
        val notice = "Maintenance tonight at 03:00 UTC"
        waitFor("notice") { main.content().findText(notice) != null }
        main.content().all().first { it.id == R.id.view_notification_close_buttton && it.isShown }.performClick()
        waitFor("notice gone") { main.content().findText(notice) == null }

        // the dismissal is kept: closed and opened again, Home fills without the notice
        app.pause().stop().destroy()
        val again = start()
        waitFor("live list") { again.liveNames().isNotEmpty() }
        assertNull(again.content().findText(notice))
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

    /**
     * H15: from the fifth session on, the poll shows in the live list once; "yes" twice opens the store page. The ad
     * banner comes in at a random row (0..8), at times above the poll after the poll took its place: answering changes
     * the poll's own row and leaves the live rows.
     */
    @Test
    fun h15_ratePollOpensStorePage() {
        // five live streams, so that the live list reaches the poll's place
        serverCall("GET", "/api/auth/activation?hash=activate-dave")
        listOf("carol", "dave", "frank").forEach(::goLive)
        // each start draws the banner's row anew: start until it came in above the placed poll (five rows above it)
        val main = generateSequence { Preferences[Preferences.sessionCount] = 5; AppDriver.start() }.take(40).first { app ->
            waitFor("poll and banner") { app.get().rowsAbovePoll() != null && app.get().content().all().any { it is AdsBannerView } }
            (app.get().rowsAbovePoll() == 5).also { if (!it) app.pause().stop().destroy() }
        }.get()
        val live = main.liveNames()
        val yes = { main.content().all().first { it.id == R.id.poll_right_btn && it.isShown }.tap() }
        yes()
        waitFor("question answered") {
            main.content().findText(main.getString(R.string.poll_accepted_title)) != null && main.content().findText(main.getString(R.string.poll_initial_title)) == null
        }
        assertEquals(live, main.liveNames())
        yes()
        waitFor("store page") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("market", shadowOf(main).nextStartedActivity.data?.scheme)
        waitFor("poll registered as shown") { Preferences[Preferences.pollEverShown] }
    }

    private fun MainActivity.content(): View = findViewById(R.id.content)

    private fun MainActivity.gamesRow(): RecyclerView? = findViewById(R.id.home_game_list)

    /** LOGIN starts streaming as the broadcast screen does: a push URL, then the current media container. */
    private fun goLive(login: String) {
        val token = serverToken(login)
        serverCall("GET", "/api/auth/users/current/stream-push-url", token)
        serverCall("GET", "/api/v2/profiles/media-containers/current", token)
    }

    /** The stream screen is shown, drawn, and has set up its chat and info (which waits for its enter transition). */
    private fun MainActivity.streamOpened(): Boolean =
        shown<StreamFragment>()?.let { it.view!!.alpha == 1f && it.childFragmentManager.fragments.isNotEmpty() } == true

    /** How many live and banner rows lie above the poll's row, or null while it is not laid out. */
    private fun MainActivity.rowsAbovePoll(): Int? {
        val list = findViewById<RecyclerView>(R.id.fragment_home_start_list) ?: return null
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val poll = rows.firstOrNull { it is PollView } ?: return null
        return rows.count { (it is HomeLiveMediaContainerView || it is AdsBannerView) && list.getChildAdapterPosition(it) < list.getChildAdapterPosition(poll) }
    }

    private fun MainActivity.liveNames(): List<String> = content().all().filterIsInstance<HomeLiveMediaContainerView>()
        .filter { it.isShown }
        .map { it.findViewById<TextView>(R.id.view_home_live_stream_name).text.toString() }
}

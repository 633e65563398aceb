/*
 * Robolectric tests that drive the Search tab of MainActivity against the stub server and wait for
 * what it shows. Each test goes through search(), which starts the app, switches the bottom bar to
 * Search, waits for SearchFragment and types the query. For a stream or channel search, selectPage
 * then switches the pager page. The tests then poll with waitFor until the expected text or view
 * is shown, since results arrive from the server asynchronously.
 */
package ru.synetix.mobile.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.view.channel.main.ChannelFragment
import ru.synetix.mobile.view.game.game.GameFragment
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.start.search.SearchFragment
import ru.synetix.mobile.view.start.search.SearchViewPagerAdapter
import ru.synetix.mobile.view.start.search.channel.ChannelSearchFragment
import ru.synetix.mobile.view.start.search.general.GeneralSearchFragment
import ru.synetix.mobile.view.start.search.stream.StreamSearchFragment
import ru.synetix.mobile.view.stream.StreamFragment

/** The Search tab: everything, streams and channels (JOBS.md S1, S2, S3). */
@RunWith(GooglePlayServicesHostRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class SearchTest {

    /**
     * Resetting before each test gives every test the seeded data and clears any path failed by
     * dropCalls in an earlier test.
     */
    @Before
    fun reset() = AppDriver.resetServer()

    private fun start(): MainActivity = AppDriver.start().get()

    /** S1: "all" finds the server's live stream and game for a query; the games band has its title and rows. */
    @Test
    fun s1_searchEverythingFindsStream() {
        // "kart" matches both a seeded live stream and a seeded game, so one query covers both
        // result bands.
        val main = search("kart")
        waitFor("general results") { main.shown<GeneralSearchFragment>()?.view?.findText("Kart night") != null }
        // The games band is looked up once in the activity, and its contents are then polled,
        // because its rows fill in after the view exists.
        val games = main.findViewById<View>(R.id.fragment_general_search_game_section)
        waitFor("game results") { games.findText("Games") != null && games.findText("Kart Race") != null }
    }

    /** S1 rules: an empty query shows the hint; a query with no match shows the empty result. */
    @Test
    fun s1_emptyQueryAndNoMatch() {
        // "zzzz" matches nothing, so the general page shows its empty-result hint rather than
        // rows.
        val main = search("zzzz")
        // The safe call and "== true" let the wait go on while the general page is not yet
        // inflated and findViewById returns null.
        waitFor("no results") { main.findViewById<View>(R.id.fragment_general_search_empty_hint)?.isShown == true }
        main.findViewById<EditText>(R.id.fragment_search_query_text).setText("")
        waitFor("empty query hint") { main.findViewById<View>(R.id.fragment_search_query_empty_hint).isShown }
    }

    /** S1 error path: with search unreachable, the page shows its own error. */
    @Test
    fun s1_networkFailureShowsError() {
        // Calls are failed before the query is typed, so the very first search request already
        // fails.
        dropCalls("^/api/search")
        val main = search("kart")
        waitFor("search error") { main.findViewById<View>(R.id.fragment_general_search_error)?.isShown == true }
    }

    /** S2: the streams page finds live and recorded streams. */
    @Test
    fun s2_searchStreamsFindsLiveAndRecorded() {
        val main = search("any")
        // The page index comes from the adapter instead of a fixed tab position.
        main.selectPage { it.getStreamScreenIndex() }
        waitFor("stream results") {
            // The page may not be shown yet on early polls, so a null page simply keeps waiting.
            val page = main.shown<StreamSearchFragment>()?.view
            page?.findText("Any% practice") != null && page.findText("Any% PB attempt") != null
        }
    }

    /** S3: the channels page finds a channel by name; it opens the channel. */
    @Test
    fun s3_searchChannelsOpensChannel() {
        val main = search("carol")
        main.selectPage { it.getChannelScreenIndex() }
        waitFor("channel results") { main.shown<ChannelSearchFragment>()?.view?.findText("carolchess") != null }
        // The matched text view is not necessarily clickable itself; clickItem climbs to the row
        // that holds the listener.
        main.shown<ChannelSearchFragment>()!!.requireView().findText("carolchess")!!.clickItem()
        // Every fragment is searched, including child managers, because the channel screen may sit
        // inside a tab's nested stack.
        waitFor("channel screen") { main.supportFragmentManager.all().any { it is ChannelFragment } }
    }

    private fun search(query: String): MainActivity {
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_search
        waitFor("Search tab") { main.shown<SearchFragment>() != null }
        main.findViewById<EditText>(R.id.fragment_search_query_text).setText(query)
        return main
    }

    /**
     * Fails the test through the two "!!" if the adapter reports no index for the page or the tab
     * layout has no tab at it, then idles the looper so the page switch settles.
     */
    private fun MainActivity.selectPage(index: (SearchViewPagerAdapter) -> Int?) {
        val pager = findViewById<androidx.viewpager.widget.ViewPager>(R.id.fragment_search_view_pager)
        findViewById<TabLayout>(R.id.fragment_search_tab_layout).getTabAt(index(pager.adapter as SearchViewPagerAdapter)!!)!!.select()
        idle()
    }
}

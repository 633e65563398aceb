package ru.synetix.mobile.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import ru.synetix.mobile.view.game.game.GameFragment
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.start.games.allgames.AllGamesFragment
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsDialog
import ru.synetix.mobile.view.start.games.tag_search.TagSearchFragment
import ru.synetix.mobile.view.start.games.tag_search.TagSearchItemView
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsFragment

/** The Games tab: all games, streams by tags, the tag filter and tag search (JOBS.md G1, G3, G4, G5). */
@RunWith(GooglePlayServicesHostRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class GamesTest {

    @Before
    fun reset() = AppDriver.resetServer()

    private fun start(): MainActivity = AppDriver.start().get()

    /** G1: the Games tab lists the server's games; a game opens its page. */
    @Test
    fun g1_allGamesOpensGame() {
        val main = gamesTab()
        waitFor("all games") { listOf("Space Miners", "Kart Race", "Chess Club", "Farm Days").all { main.gamesView().findText(it) != null } }
        main.gamesView().findText("Kart Race")!!.clickItem()
        waitFor("game screen") { main.shown<GameFragment>() != null }
    }

    /** G1 error path: with the games unreachable, the Games tab shows its own error screen. */
    @Test
    fun g1_networkFailureShowsErrorScreen() {
        dropCalls("^/api/games")
        val main = gamesTab()
        waitFor("games error") { main.findViewById<View>(R.id.fragment_all_games_error_container)?.isShown == true }
    }

    /** G1 refresh error: a pull to refresh that fails after the games were shown stops the spinner. */
    @Test
    fun g1_failedRefreshStopsSpinner() {
        val main = gamesTab()
        waitFor("all games") { main.gamesView().findText("Space Miners") != null }
        dropCalls("^/api/games")
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.fragment_all_games_swipe_refresh)
        // A pull ends with the spinner on and the layout calling its listener; its animation needs drawing, so it is called here.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("refresh spinner stopped") { !swipe.isRefreshing }
    }

    /** G3: a tag chip on a Home stream opens the streams with that tag. */
    @Test
    fun g3_tagChipOpensTagsStreams() {
        val main = tagsStreamsOf("Chill")
        waitFor("tagged streams") { main.tagsView()?.findText("Kart night") != null }
        check(main.tagsView()!!.findText("Any% practice") == null)
    }

    /** G4: the filter on the tags streams lists the server's popular tags. */
    @Test
    fun g4_filterListsPopularTags() {
        val main = tagsStreamsOf("Chill")
        waitFor("filter button") { main.findViewById<View>(R.id.tags_streams_filter_btn)?.isShown == true }
        main.findViewById<View>(R.id.tags_streams_filter_btn).performClick()
        waitFor("filter tags") { listOf("Speedrun", "Drops").all { main.shown<FilterTagsDialog>()?.view?.findText(it) != null } }
    }

    /** G5: the filter's search finds a tag by name; applying it adds that tag's streams. */
    @Test
    fun g5_searchTagByNameShowsItsStreams() {
        val main = tagsStreamsOf("Chill")
        waitFor("filter button") { main.findViewById<View>(R.id.tags_streams_filter_btn)?.isShown == true }
        main.findViewById<View>(R.id.tags_streams_filter_btn).performClick()
        waitFor("filter tags") { main.shown<FilterTagsDialog>()?.view?.findViewById<View>(R.id.filter_tags_search_btn)?.isShown == true }
        main.shown<FilterTagsDialog>()!!.requireView().findViewById<View>(R.id.filter_tags_search_btn).performClick()
        waitFor("tag search") { main.shown<TagSearchFragment>() != null }
        main.findViewById<EditText>(R.id.tag_search_field).setText("speed")
        waitFor("found tag only") { main.shown<TagSearchFragment>()!!.requireView().let { it.findText("Speedrun") != null && it.findText("Drops") == null } }
        val speedrun = { main.shown<TagSearchFragment>()!!.requireView().all().filterIsInstance<TagSearchItemView>().first { it.findText("Speedrun") != null } }
        speedrun().performClick()
        waitFor("tag selected") { speedrun().findViewById<CheckBox>(R.id.itemTagCheckBox).isChecked }
        main.findViewById<View>(R.id.tag_search_apply_btn).performClick()
        waitFor("streams with the found tag") { main.tagsView()?.findText("Any% practice") != null }
    }

    private fun gamesTab(): MainActivity {
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_games
        waitFor("Games tab") { main.shown<AllGamesFragment>() != null }
        return main
    }

    /** Home, then the tag chip NAME on a live stream card. */
    private fun tagsStreamsOf(name: String): MainActivity {
        val main = start()
        waitFor("tag chip") { main.findViewById<View>(R.id.content).findText(name) != null }
        main.findViewById<View>(R.id.content).findText(name)!!.clickItem()
        waitFor("streams by tag") { main.shown<TagsStreamsFragment>() != null }
        return main
    }

    private fun MainActivity.gamesView(): View = shown<AllGamesFragment>()!!.requireView()
    private fun MainActivity.tagsView(): View? = shown<TagsStreamsFragment>()?.view
}

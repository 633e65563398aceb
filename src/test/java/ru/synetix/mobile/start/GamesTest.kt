package ru.synetix.mobile.start

import org.junit.After
import org.robolectric.android.controller.ActivityController
import ru.synetix.mobile.storage.service.SharedEvent
import ru.synetix.mobile.storage.service.SharedEvents
import ru.synetix.mobile.util.now
import ru.synetix.mobile.util.types.option
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.view.game.game.GameFragment
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.start.games.allgames.AllGamesFragment
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsDialog
import ru.synetix.mobile.view.start.games.tag_search.TagSearchFragment
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsFragment

/** The Games tab: all games, streams by tags and the tag filter (JOBS.md G1, G3, G4). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class GamesTest {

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

    private fun dropCalls(path: String) {
        val connection = URL("https://streaming.example/__stub/drop?path=$path").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        check(connection.responseCode == 200)
        connection.disconnect()
    }

    /** Waits with the clock running, so that animations (bottom sheets) finish. */
    private fun waitFor(what: String, done: () -> Boolean) = AppDriver.waitUntil(what) { idle(); done() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.isVisible && it.view?.isShown == true }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun View.findText(text: String): TextView? =
        all().firstOrNull { it is TextView && it.text.toString() == text && it.isShown } as TextView?

    /** Clicks the nearest clickable view holding this one (a list row). */
    private fun View.clickItem() {
        var view: View? = this
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }
}

/*
 * Drives the app under Robolectric from the Games tab to a game's page and then to one of its
 * streams. The stub server is reset before each test. Each step waits on AppDriver.waitUntil for
 * the fragment or text it needs, then acts on it. The private helpers walk the view tree for a
 * shown TextView with exact text, click the nearest ancestor that has a click listener, and search
 * the fragment tree, child managers included, for a resumed fragment that has a view.
 */
package ru.synetix.mobile.user

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.annotation.Config
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.view.game.game.GameFragment
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.stream.StreamFragment

/** G2: a game's page with its live and recorded streams. */
@RunWith(GooglePlayServicesHostRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class GameTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** G2: Games tab -> Space Miners shows its live and recorded streams; the live one opens the stream. */
    @Test
    fun g2_gamePageWithStreams() {
        val main = AppDriver.start().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_games
        AppDriver.waitUntil("games") { main.content().findText("Space Miners") != null }
        main.content().findText("Space Miners")!!.clickItem()
        val game = waitFor<GameFragment>(main)
        // Both titles must be shown at the same time before the test goes on, so the page has
        // bound both its live and its recorded streams.
        AppDriver.waitUntil("the game's streams") {
            game.requireView().findText("Any% practice") != null && game.requireView().findText("Any% PB attempt") != null
        }
        game.requireView().findText("Any% practice")!!.clickItem()
        waitFor<StreamFragment>(main)
    }

    private fun MainActivity.content(): View = findViewById(R.id.content)

    private fun View.findText(text: String): TextView? = when {
        // A match needs the exact full text and isShown. A hidden match is skipped, and children
        // are searched depth first in child order.
        this is TextView -> takeIf { isShown && it.text.toString() == text }
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    /** Clicks the nearest clickable view holding this one (a list row). */
    private fun View.clickItem() {
        var view: View? = this
        // Climbs parents until one has a click listener. If none has one, view ends up null and
        // the !! fails the test.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private inline fun <reified T : Fragment> waitFor(main: MainActivity): T {
        AppDriver.waitUntil(T::class.java.simpleName) { visible<T>(main) != null }
        return visible<T>(main)!!
    }

    /**
     * With more than one resumed match, the last one in the flattened order wins, not the first.
     */
    private inline fun <reified T : Fragment> visible(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    /**
     * Each fragment is listed before its own children, recursively.
     */
    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}

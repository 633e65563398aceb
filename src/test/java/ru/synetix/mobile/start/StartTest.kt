package ru.synetix.mobile.start

import ru.synetix.mobile.storage.mapper.UserStorageMapper
import ru.synetix.mobile.storage.service.network.NetworkManager
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.tap
import ru.synetix.mobile.serverCall
import org.json.JSONObject
import ru.synetix.mobile.R
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.start.games.allgames.AllGamesFragment
import ru.synetix.mobile.view.start.home.HomeStartFragment
import ru.synetix.mobile.view.start.search.SearchFragment
import ru.synetix.mobile.view.start.subs.SubscriptionsFragment
import ru.synetix.mobile.view.user.UserView
import ru.synetix.mobile.view.user.login.LoginFragment
import ru.synetix.mobile.view.user.profile.current.CurrentProfileFragment
import ru.synetix.mobile.view.game.game.GameFragment
import android.app.Dialog
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowDialog
import ru.synetix.mobile.App
import ru.synetix.mobile.view.news.NewsFragment
import ru.synetix.mobile.view.start.intentproc.NavigationIntentTarget
import ru.synetix.mobile.view.stream.StreamFragment

/** The start, the bottom tabs and the toolbar avatar (JOBS.md H1, H2, H3). */
@RunWith(GooglePlayServicesHostRunner::class)
class StartTest {

    @Before
    fun reset() = AppDriver.resetServer()

    private fun start(): MainActivity = AppDriver.start().get()

    /** H1: the launcher opens MainActivity, which shows the Home tab; the app's calls carry the device's network type. */
    @Test
    fun h1_launchShowsHomeTab() {
        val main = start()
        waitFor("Home tab") { main.shown<HomeStartFragment>() != null }
        assertEquals(R.id.action_home, main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        // The host's active network is a connected mobile EDGE one.
        waitFor("a call from this device") { JSONObject(serverCall("GET", "/__stub/devices")).has(App.androidId) }
        assertEquals("2G", JSONObject(serverCall("GET", "/__stub/devices")).getString(App.androidId))
    }

    /** H2: each tab shows its root screen; reselecting a tab resets its stack to the root. */
    @Test
    fun h2_tabsSwitchAndReselectResets() {
        val main = start()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bar.selectedItemId = R.id.action_search
        waitFor("Search tab") { main.shown<SearchFragment>() != null }
        bar.selectedItemId = R.id.action_subs
        waitFor("Subs tab") { main.shown<SubscriptionsFragment>() != null }
        bar.selectedItemId = R.id.action_games
        waitFor("Games tab") { main.shown<AllGamesFragment>() != null }
        assertTrue(main.shown<SearchFragment>() == null)

        // open a game inside the Games tab, then reselect the tab: back to all games
        waitFor("games list") { main.shown<AllGamesFragment>()!!.view!!.findText("Space Miners") != null }
        main.shown<AllGamesFragment>()!!.view!!.findText("Space Miners")!!.clickItem()
        waitFor("game screen") { main.shown<GameFragment>() != null }
        bar.selectedItemId = R.id.action_games
        waitFor("Games tab reset") { main.shown<GameFragment>() == null && main.shown<AllGamesFragment>() != null }

        bar.selectedItemId = R.id.action_home
        waitFor("Home tab again") { main.shown<HomeStartFragment>() != null }
    }

    /** H3: the toolbar avatar opens the log-in screen for a guest. */
    @Test
    fun h3_avatarOpensLoginForGuest() {
        val main = start()
        main.findViewById<UserView>(R.id.user_view).tap()
        waitFor("login screen") { main.shown<LoginFragment>() != null }
    }

    /** H3: the toolbar avatar opens my own profile once logged in. */
    @Test
    fun h3_avatarOpensMyProfileWhenLoggedIn() {
        AppDriver.logIn("alice", "alice-pass")
        val main = start()
        main.findViewById<UserView>(R.id.user_view).performClick()
        waitFor("my profile") { main.shown<CurrentProfileFragment>() != null }
    }

    /** H4: frank has not accepted the new agreement: the blocking dialog shows; accepting it reaches the server. */
    @Test
    fun h4_acceptAgreement() {
        AppDriver.logIn("frank", "frank-pass")
        start()
        waitFor("agreement dialog") { (ShadowDialog.getLatestDialog() as? Dialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.findViewById<View>(R.id.dialog_positive_button)!!.tap()
        waitFor("dialog closed") { !dialog.isShowing }
        // the server keeps the acceptance: the next profile read carries it
        waitFor("agreement accepted") { UserStorageMapper.getUser(NetworkManager.requestUser().blockingGet()).newUserAgreement == true }
    }

    /** PU3: tapping a stream notification opens that stream. */
    @Test
    fun pu3_notificationOpensStream() {
        val main = openNotification(NavigationIntentTarget.StreamScreen("crypt-1", 1002, 5002, 102))
        waitFor("stream screen") { main.supportFragmentManager.all().any { it is StreamFragment } }
    }

    /** PU3: tapping a news notification opens the news screen with its text. */
    @Test
    fun pu3_notificationOpensNews() {
        val main = openNotification(NavigationIntentTarget.NewsScreen("crypt-2", "Season 8", "The new season starts", null, null))
        waitFor("news screen") { main.shown<NewsFragment>()?.view?.findText("The new season starts") != null }
    }

    /** A tap on a notification posted by the app's push service, while the app runs: MainActivity gets its intent. */
    private fun openNotification(target: NavigationIntentTarget): MainActivity {
        val context = ApplicationProvider.getApplicationContext<App>()
        return AppDriver.start().newIntent(target.toIntent(MainActivity.createIntent(context, true))).get()
    }

    /** Waits with the clock running, so that delayed posts and animations finish. */
}

/*
 * Robolectric tests of the Subs tab and of the favorites deep link, run against the stub server,
 * which is reset before each test. Logging in as alice before the app starts gives the followed
 * streams and channels; a guest gets the log-in prompt instead. subsTab starts MainActivity and
 * switches the bottom bar to Subs. The link test opens DeeplinkActivity while MainActivity runs,
 * waits until it starts an activity, then pauses and resumes MainActivity's controller.
 */
package ru.synetix.mobile.start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.robolectric.Robolectric
import ru.synetix.mobile.view.deeplinkage.DeeplinkActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.view.channel.main.ChannelFragment
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.start.subs.SubscriptionsFragment
import ru.synetix.mobile.view.stream.StreamFragment
import ru.synetix.mobile.view.user.UserView
import ru.synetix.mobile.view.user.followed.current.CurrentFollowedChannelFragment
import ru.synetix.mobile.view.user.login.LoginFragment
import ru.synetix.mobile.view.user.profile.current.CurrentProfileFragment

/** The Subs tab and the channels I follow (JOBS.md F1, F2). */
@RunWith(GooglePlayServicesHostRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class SubsTest {

    @Before
    fun reset() = AppDriver.resetServer()

    private fun start(): MainActivity = AppDriver.start().get()

    /** F1: a guest gets the log-in prompt instead of streams. */
    @Test
    fun f1_guestIsAskedToLogIn() {
        val main = subsTab()
        // The prompt counts only once its button is shown and has a click listener, not when it is
        // merely inflated.
        waitFor("log-in prompt") { main.findViewById<View>(R.id.view_empty_list_hint_btn)?.let { it.isShown && it.hasOnClickListeners() } == true }
    }

    /** F1: Subs shows the live stream of a channel alice follows. */
    @Test
    fun f1_followedStreamShows() {
        // Logging in before start makes the app start with alice's session already in place.
        AppDriver.logIn("alice", "alice-pass")
        val main = subsTab()
        waitFor("followed live stream") { main.subsView().findText("Kart night") != null }
    }

    /** F2: the favorites link, opened while the app runs, shows every channel alice follows. */
    @Test
    fun f2_allFollowedChannelsFromLink() {
        AppDriver.logIn("alice", "alice-pass")
        // The controller is kept so that MainActivity can be paused and resumed after the link is
        // handled.
        val app = AppDriver.start()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://streaming.example/subscriptions/favorites"))
        val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()
        // peekNextStartedActivity only looks at the started intent without consuming it; non-null
        // means the link activity has sent the user on.
        waitFor("back to the main screen") { shadowOf(deeplink).peekNextStartedActivity() != null }
        // MainActivity comes to the front again
        val main = app.pause().resume().get()
        // Both followed channels must be shown in the same poll for the wait to end.
        waitFor("followed channels") { main.shown<CurrentFollowedChannelFragment>()?.view?.let { v -> v.findText("bobplays") != null && v.findText("carolchess") != null } == true }
    }

    private fun subsTab(): MainActivity {
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_subs
        waitFor("Subs tab") { main.shown<SubscriptionsFragment>() != null }
        return main
    }

    /**
     * Fails through "!!" when the Subs fragment is not shown.
     */
    private fun MainActivity.subsView(): View = shown<SubscriptionsFragment>()!!.requireView()
}

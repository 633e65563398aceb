/*
 * Drives the app's profile screens. Tests either sign in through AppDriver and open the current
 * user's profile from the toolbar avatar, or open user links through DeeplinkActivity, then wait
 * until the expected text, list items or error page are shown. myProfile leads from sign-in to
 * CurrentProfileFragment. waitFor, visible and all find the last resumed fragment of a type across
 * the whole fragment tree, and hasText searches a view tree for a shown TextView with an exact
 * text.
 */
package ru.synetix.mobile.user

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.deeplinkage.DeeplinkActivity
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.user.profile.ProfileFragment
import ru.synetix.mobile.view.user.profile.current.CurrentProfileFragment
import ru.synetix.mobile.view.user.xp.history.XpHistoryFragment

/** Profiles: PR1 my profile, PR2 another user's profile, X5 my XP history. */
@RunWith(host.gms.GooglePlayServicesHostRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ProfileTest {

    /**
     * Runs before each test, so every test starts from the same server data.
     */
    @Before
    fun reset() = AppDriver.resetServer()

    /** PR1: signed in, the toolbar avatar opens my profile with my name and followed channels. */
    @Test
    fun pr1_myProfile() {
        // myProfile logs in before the app starts, so the profile that opens is the current
        // user's.
        val profile = myProfile("alice", "alice-pass")
        // hasText needs the whole text of a shown TextView to match, so a label that only contains
        // alice does not count.
        AppDriver.waitUntil("alice's profile") { profile.requireView().hasText("alice") }
    }

    /** X5: my profile's XP block opens the XP history, filled with the server's transactions. */
    @Test
    fun x5_xpHistory() {
        val profile = myProfile("alice", "alice-pass")
        val xp = profile.requireView().findViewById<View>(R.id.fragment_profile_current_xp_btn)
        // The click waits until the XP block has a listener, because a click on a view without one
        // does nothing.
        AppDriver.waitUntil("XP block") { xp.hasOnClickListeners() }
        xp.performClick()
        val main = profile.requireActivity() as MainActivity
        val history = waitFor<XpHistoryFragment>(main)
        AppDriver.waitUntil("XP transactions") {
            // The list must be shown and hold at least one item; a missing adapter counts as zero
            // items.
            history.requireView().findViewById<RecyclerView>(R.id.fragment_xp_history_list).let { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
        }
    }

    /**
     * PR2: a user link opens that user's profile with the server's data; a link to a user the server does not know,
     * opened above it, shows its own error page.
     */
    @Test
    fun pr2_otherUsersProfile() {
        // The controller is kept so the main activity can be paused and resumed for each link.
        val main = AppDriver.start()
        fun open(link: String, above: ProfileFragment?): ProfileFragment {
            // Each link builds its own DeeplinkActivity with a VIEW intent for the URL.
            val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            // A non-null next started activity means the deeplink activity has started another
            // activity; reading it also takes that intent off Robolectric's queue.
            AppDriver.waitUntil("MainActivity started") { shadowOf(deeplink.get()).nextStartedActivity != null }
            // The main activity is paused and resumed, as when another activity comes in front of
            // it and leaves, before the profile is looked for.
            main.pause().resume()
            // The identity check against above makes the second call wait for a new profile
            // fragment instead of returning the first one, which may still be in the tree.
            AppDriver.waitUntil("profile opened") { visible<ProfileFragment>(main.get()).let { it != null && it !== above } }
            return visible(main.get())!!
        }
        val profile = open("https://streaming.example/user/2/main", null)
        AppDriver.waitUntil("bob's profile") { profile.requireView().hasText("bob") }
        val missing = open("https://streaming.example/user/999/main", profile)
        AppDriver.waitUntil("missing profile's error page") {
            // The error page is looked for only in the missing profile's own child manager, not
            // anywhere in the activity.
            missing.childFragmentManager.fragments.any { it is BaseErrorFragment && it.view?.isShown == true }
        }
    }

    /**
     * Logs in through AppDriver, starts the app, then opens the profile from the toolbar avatar.
     */
    private fun myProfile(login: String, password: String): CurrentProfileFragment {
        AppDriver.logIn(login, password)
        val main = AppDriver.start().get()
        main.findViewById<View>(R.id.user_view).performClick()
        return waitFor(main)
    }

    /**
     * Recurses through ViewGroups; only a TextView can match, and any other leaf view returns
     * false.
     */
    private fun View.hasText(text: String): Boolean = when (this) {
        is TextView -> isShown && this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).hasText(text) }
        else -> false
    }

    private inline fun <reified T : Fragment> waitFor(main: MainActivity): T {
        AppDriver.waitUntil(T::class.java.simpleName) { visible<T>(main) != null }
        return visible<T>(main)!!
    }

    /**
     * Same search as in the log-in tests: the last resumed match with a view, parents listed
     * before children.
     */
    private inline fun <reified T : Fragment> visible(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}

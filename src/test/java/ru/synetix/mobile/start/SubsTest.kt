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
import org.robolectric.RobolectricTestRunner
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

/** The Subs tab and the channels I follow (JOBS.md F1). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class SubsTest {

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

    /** F1: a guest gets the log-in prompt instead of streams. */
    @Test
    fun f1_guestIsAskedToLogIn() {
        val main = subsTab()
        waitFor("log-in prompt") { main.findViewById<View>(R.id.view_empty_list_hint_btn)?.let { it.isShown && it.hasOnClickListeners() } == true }
    }

    /** F1: Subs shows the live stream of a channel alice follows. */
    @Test
    fun f1_followedStreamShows() {
        logIn("alice", "alice-pass")
        val main = subsTab()
        waitFor("followed live stream") { main.subsView().findText("Kart night") != null }
    }

    private fun subsTab(): MainActivity {
        val main = start()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_subs
        waitFor("Subs tab") { main.shown<SubscriptionsFragment>() != null }
        return main
    }

    private fun MainActivity.subsView(): View = shown<SubscriptionsFragment>()!!.requireView()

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

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun View.findText(text: String): TextView? =
        all().firstOrNull { it is TextView && it.text.toString() == text && it.isShown } as TextView?

    /** Clicks the list row (the RecyclerView's child) holding this view. */
    private fun View.clickRow() {
        var view: View = this
        while (view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        view.performClick()
    }

    /** Clicks the nearest clickable view holding this one (a list row). */
    private fun View.clickItem() {
        var view: View? = this
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }
}

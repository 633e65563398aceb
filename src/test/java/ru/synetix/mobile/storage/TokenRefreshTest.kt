package ru.synetix.mobile.storage

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.filledLists
import ru.synetix.mobile.storage.service.network.NetworkManager
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.start.shown
import ru.synetix.mobile.view.user.profile.current.CurrentProfileFragment

/**
 * BG4 Keep the session alive: a 401 sends NetworkManager.TokenAuthenticator to
 * POST /api/v2/auth/refresh with the captcha-passed token from the log-in, and the call is retried.
 * The stale tokens are made as the app's DevActivity makes them (a character appended).
 */
@RunWith(GooglePlayServicesHostRunner::class)
class TokenRefreshTest {

    @Before
    fun setUp() = AppDriver.resetServer()

    /** BG4: the app starts with a stale access token, refreshes it and the Home tab still fills. */
    @Test
    fun staleAccessTokenIsRefreshedAndTheCallsRetried() {
        AppDriver.logIn("alice", "alice-pass")
        assertNotNull("the log-in leaves a captcha-passed token for the refresh", Preferences.captchaToken.get())
        val issuedRefresh = Preferences.refreshToken.get()
        val stale = Preferences.accessToken.get() + "1"
        Preferences.accessToken.set(stale)

        val main = AppDriver.start().get()
        val content = main.findViewById<ViewGroup>(R.id.content)
        AppDriver.waitUntil("the first tab's lists") { content.filledLists() > 0 }

        assertNotEquals(stale, Preferences.accessToken.get())
        assertNotEquals(issuedRefresh, Preferences.refreshToken.get())
        assertTrue(Preferences.isLogin.get())
        // the new access token is the server's: a call that needs the user answers with alice
        assertEquals("alice@mail.example", NetworkManager.requestUser().blockingGet().user.email)
    }

    /** BG4: parallel 401s on one stale token spend the (single-use) refresh token only once. */
    @Test
    fun parallelUnauthorizedCallsShareOneRefresh() {
        AppDriver.logIn("bob", "bob-pass")
        Preferences.accessToken.set(Preferences.accessToken.get() + "1")

        val users = Single.merge((1..4).map { NetworkManager.requestUser() }).toList().blockingGet()

        assertEquals(List(4) { "bob@mail.example" }, users.map { it.user.email })
        assertTrue("a second refresh with the spent token would have ended the session", Preferences.isLogin.get())
    }

    /**
     * BG4: a refresh token the server refuses (401 on the refresh itself) ends the session; the
     * app's calls are retried without a token, so the Home tab still fills for a guest.
     */
    @Test
    fun refusedRefreshClearsTheSession() {
        AppDriver.logIn("carol", "carol-pass")
        Preferences.refreshToken.set(Preferences.refreshToken.get() + "1")
        Preferences.accessToken.set(Preferences.accessToken.get() + "1")

        val main = AppDriver.start().get()
        val content = main.findViewById<ViewGroup>(R.id.content)
        AppDriver.waitUntil("the first tab's lists") { content.filledLists() > 0 }

        assertNull(Preferences.accessToken.get())
        assertNull(Preferences.refreshToken.get())
        assertNull(Preferences.captchaToken.get())
        assertFalse(Preferences.isLogin.get())
    }

    /** BG4: both tokens refused while My profile loads: the session ends and the profile goes home. */
    @Test
    fun refusedRefreshOnMyProfileReturnsHome() {
        AppDriver.logIn("carol", "carol-pass")
        val main = AppDriver.start().get()
        var opened = false
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { opened = opened || f is CurrentProfileFragment }
        }, true)
        Preferences.refreshToken.set(Preferences.refreshToken.get() + "1")
        Preferences.accessToken.set(Preferences.accessToken.get() + "1")
        main.findViewById<View>(R.id.user_view).performClick()
        AppDriver.waitUntil("my profile left") { opened && !Preferences.isLogin.get() && main.shown<CurrentProfileFragment>() == null }
    }
}

package ru.synetix.mobile.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.serverCall
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.start.home.AdsBannerView
import ru.synetix.mobile.view.start.home.NewVersionAvailableView
import ru.synetix.mobile.view.start.home.live.HomeLiveMediaContainerView

/**
 * Home under Remote Config values (JOBS.md H14, H13's toggle): a newer version, and ads for everyone but alice.
 * Remote Config is fetched when the app process starts, which Robolectric does before each test method: the
 * server holds the values from before the first start (@BeforeClass) and gets them back after each reset.
 */
@RunWith(GooglePlayServicesHostRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class NewVersionTest {

    /**
     * The server is reset after each test, not before: the next test's app fetches Remote Config when it is
     * created, before any @Before, and must find the values there.
     */
    @After
    fun reset() {
        AppDriver.resetServer()
        serverCall("POST", "/__stub/remote-config", body = JSONObject(REMOTE_CONFIG))
    }

    /** H14: Home offers the newer version; the row opens the store page. */
    @Test
    fun h14_newVersionRowOpensStorePage() {
        val main = AppDriver.start().get()
        waitFor("new version row") { main.newVersionRow() != null }
        main.newVersionRow()!!.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=ru.synetix.mobile", shadowOf(main).nextStartedActivity?.data.toString())
    }

    /** H13: the ads toggle excludes alice: her Home fills without the banner. */
    @Test
    fun h13_adsToggleExcludesUser() {
        AppDriver.logIn("alice", "alice-pass")
        val main = AppDriver.start().get()
        // the version row and the ads decision both come from the same Remote Config fetch
        waitFor("new version row") { main.newVersionRow() != null }
        waitFor("live list") { main.content().all().any { it is HomeLiveMediaContainerView && it.isShown } }
        assertTrue(main.content().all().none { it is AdsBannerView })
    }

    private fun MainActivity.content(): View = findViewById(R.id.content)

    private fun MainActivity.newVersionRow(): View? = content().all().firstOrNull { it is NewVersionAvailableView && it.isShown }

    companion object {
        private const val REMOTE_CONFIG =
            """{"version": "9.9.0", "feature_toggle": [{"id": "ads", "android_from_version": "1.0.0", "value": {"exclude_ids": [1]}}]}"""

        @JvmStatic
        @BeforeClass
        fun setRemoteConfig() {
            serverCall("POST", "/__stub/reset")
            serverCall("POST", "/__stub/remote-config", body = JSONObject(REMOTE_CONFIG))
        }

        /** The next test class starts from the seed. */
        @JvmStatic
        @AfterClass
        fun clearRemoteConfig() {
            serverCall("POST", "/__stub/reset")
        }
    }

    /** H14: the row's arrow folds its description away and back, and opens nothing. */
    @Test
    fun h14_newVersionArrowFoldsDescription() {
        val main = AppDriver.start().get()
        waitFor("new version row") { main.newVersionRow() != null }
        waitFor("live list") { main.content().all().any { it is HomeLiveMediaContainerView && it.isShown } }
        val row = main.newVersionRow()!!
        val description = row.findViewById<View>(R.id.new_version_available_description)
        assertTrue(description.isShown)
        row.findViewById<View>(R.id.new_version_min_max_btn).performClick()
        assertTrue(!description.isShown)
        row.findViewById<View>(R.id.new_version_min_max_btn).performClick()
        assertTrue(description.isShown)
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }
}

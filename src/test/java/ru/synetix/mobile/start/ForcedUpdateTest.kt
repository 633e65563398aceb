package ru.synetix.mobile.start

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.time.Duration
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.Shadows.shadowOf
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.serverCall
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.start.OldVersionErrorFragment

/**
 * H5: Remote Config's min_version is above the app's version, so the start opens the forced update screen.
 * Remote Config is fetched when the app process starts, which Robolectric does before each test method: the
 * server holds the value from before the first start (@BeforeClass) and gets it back after each reset.
 */
@RunWith(GooglePlayServicesHostRunner::class)
class ForcedUpdateTest {

    /**
     * The server is reset after each test, not before: the next test's app fetches Remote Config when it is
     * created, before any @Before, and must find the values there.
     */
    @After
    fun reset() {
        AppDriver.resetServer()
        serverCall("POST", "/__stub/remote-config", body = JSONObject(REMOTE_CONFIG))
    }

    /** H5: the forced update screen covers the app; its button opens the store page. */
    @Test
    fun h5_tooOldVersionOpensForcedUpdate() {
        val main = AppDriver.start().get()
        waitFor("forced update") { main.shown<OldVersionErrorFragment>() != null }
        main.shown<OldVersionErrorFragment>()!!.requireView().findViewById<View>(R.id.old_version_error_update_btn).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=ru.synetix.mobile", shadowOf(main).nextStartedActivity?.data.toString())
    }

    companion object {
        private const val REMOTE_CONFIG = """{"min_version": "9.0.0"}"""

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
}

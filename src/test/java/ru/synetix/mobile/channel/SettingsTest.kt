/*
 * Drives the settings hub in Robolectric against the stub server, checking that the notification,
 * password and picture-in-picture settings are saved and read back. Each test logs in, opens the
 * hub through openSettings, taps one of its rows and then polls with AppDriver.waitUntil, since
 * loading and saving happen asynchronously. Views are reached through the package's helpers
 * fragments and waitForTexts.
 */
package ru.synetix.mobile.channel

import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.Switch
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.Shadows.shadowOf
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.serverCall
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.settings.notification.EditNotificationsFragment
import ru.synetix.mobile.view.settings.password.SettingsPasswordChangeFragment
import ru.synetix.mobile.view.settings.video.VideoSettingsFragment
import ru.synetix.mobile.view.start.MainActivity

/** Settings screens (PR3-PR5), reached through the settings hub. */
@RunWith(GooglePlayServicesHostRunner::class)
class SettingsTest {

    /**
     * Resetting before each test keeps changes one test saves on the server, such as alice's new
     * password in PR4, out of the next.
     */
    @Before
    fun reset() = AppDriver.resetServer()

    /** PR3: the e-mail switch shows the server's value, saves, and the next opening reads it back; alice's push flag, not sent, stays on. */
    @Test
    fun pr3_notificationSettingSaves() {
        AppDriver.logIn("alice", "alice-pass")
        val main = openSettings()
        main.findViewById<View>(R.id.activity_settings_notifications).performClick()
        // Looks the switch up again on every call, because reopening the screen builds a new
        // fragment and views; single() fails if no EditNotificationsFragment, or more than one, is
        // attached.
        val switch = { id: Int -> main.fragments<EditNotificationsFragment>().single().requireView()
            .findViewById<View>(id).findViewById<Switch>(R.id.view_switch_switch) }
        val email = { switch(R.id.fragment_edit_notifications_email) }
        // The waits take the enabled e-mail switch as the sign that the server's values have been
        // loaded into the screen.
        AppDriver.waitUntil("settings loaded") { main.fragments<EditNotificationsFragment>().isNotEmpty() && email().isEnabled }
        assertFalse(email().isChecked)
        assertTrue(switch(R.id.fragment_edit_notifications_stream_start).isChecked)
        email().performClick()
        // Matches only inside the EMAIL_NOTIFICATIONS value object, up to its first closing brace,
        // so a "live":true under another setting does not count.
        AppDriver.waitUntil("saved on the server") {
            Regex("EMAIL_NOTIFICATIONS\",\"setting_value\":\\{[^}]*\"live\":true").containsMatchIn(serverCall("GET", "/api/profiles/current/settings", Preferences.accessToken.get()))
        }
        main.navigationManager.back()
        // Waiting for the old fragment to go keeps the next wait from passing on its stale views.
        AppDriver.waitUntil("notifications closed") { main.fragments<EditNotificationsFragment>().isEmpty() }
        main.findViewById<View>(R.id.activity_settings_notifications).performClick()
        // A checked switch in the new fragment shows that the value came back from the server and
        // was not just kept by the old view.
        AppDriver.waitUntil("settings read again") { main.fragments<EditNotificationsFragment>().isNotEmpty() && email().isEnabled && email().isChecked }
        assertTrue(switch(R.id.fragment_edit_notifications_stream_start).isChecked)
    }

    /** PR4: a wrong old password gets the screen's message; the right one changes the password on the server. */
    @Test
    fun pr4_changePassword() {
        AppDriver.logIn("alice", "alice-pass")
        val main = openSettings()
        main.findViewById<View>(R.id.activity_settings_security).performClick()
        AppDriver.waitUntil("security") { main.findViewById<View>(R.id.fragment_security_settings_password_button)?.isShown == true }
        main.findViewById<View>(R.id.fragment_security_settings_password_button).performClick()
        AppDriver.waitUntil("password screen") { main.fragments<SettingsPasswordChangeFragment>().any { it.isResumed } }
        val old = main.findViewById<EditText>(R.id.fragment_password_settings_old_password_et)
        val new = main.findViewById<EditText>(R.id.fragment_password_settings_new_password_et)
        old.setText("not-her-pass")
        new.setText("fresh-pass-42")
        main.findViewById<View>(R.id.fragment_password_settings_confirm).performClick()
        val oldLayout = main.findViewById<TextInputLayout>(R.id.fragment_password_settings_old_password)
        // Compares with the app's own string resource, so the check follows whatever text the app
        // resolves.
        AppDriver.waitUntil("wrong old password message") { oldLayout.error?.toString() == main.getString(R.string.password_settings_old_password_wrong) }
        old.setText("alice-pass")
        main.findViewById<View>(R.id.fragment_password_settings_confirm).performClick()
        // The success message is searched for across the whole window's decor view, not only under
        // the password fragment.
        waitForTexts({ main.window.decorView }, main.getString(R.string.password_settings_successful))
        // Logging in with the new password ends the test as the check that the server holds it.
        AppDriver.logIn("alice", "fresh-pass-42")
    }

    /** PR5: turning picture-in-picture off is saved. */
    @Test
    fun pr5_videoSettingSaves() {
        AppDriver.logIn("alice", "alice-pass")
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Robolectric is told the device supports picture-in-picture; the test then expects the
        // pip switch shown and on.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val main = openSettings()
        main.findViewById<View>(R.id.activity_settings_video).performClick()
        AppDriver.waitUntil("video settings") { main.fragments<VideoSettingsFragment>().any { it.view != null } }
        val pip = main.findViewById<View>(R.id.video_settings_use_pip).findViewById<Switch>(R.id.view_switch_switch)
        assertTrue(pip.isShown && pip.isChecked)
        pip.performClick()
        // The setting is checked in the local Preferences, not on the server.
        AppDriver.waitUntil("pip saved off") { !Preferences.pipEnabled.get() }
        assertEquals(false, pip.isChecked)
    }

    private fun openSettings(): MainActivity {
        val main = AppDriver.start().get()
        main.navigationManager.open(Screens.SettingsScreen())
        // The notifications row being shown marks the hub as ready; every test starts from it.
        AppDriver.waitUntil("settings") { main.findViewById<View>(R.id.activity_settings_notifications)?.isShown == true }
        return main
    }
}

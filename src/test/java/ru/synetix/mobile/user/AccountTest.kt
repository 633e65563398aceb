package ru.synetix.mobile.user

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.tap
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.view.deeplinkage.DeeplinkActivity
import ru.synetix.mobile.view.settings.SettingsFragment
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.user.activation.ActivationErrorFragment
import ru.synetix.mobile.view.user.login.LoginFragment
import ru.synetix.mobile.view.user.login_email.LoginEmailFragment
import ru.synetix.mobile.view.user.password_change.PasswordChangeFragment
import ru.synetix.mobile.view.user.password_change.PasswordDeeplinkErrorFragment
import ru.synetix.mobile.view.user.profile.current.CurrentProfileFragment
import ru.synetix.mobile.view.user.registration.fill_fields.RegistrationFragment
import ru.synetix.mobile.view.user.registration.success.RegistrationSuccessFragment
import ru.synetix.mobile.view.user.restore.RestorePasswordFragment
import ru.synetix.mobile.view.user.restore.success.RestoreSuccessFragment

/** Account screens: U5 register, U6 restore, U7 new password from the link, U8 log out, U9 activation link. */
@RunWith(host.gms.GooglePlayServicesHostRunner::class)
class AccountTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** U5: log-in -> sign up, fill the form, accept both terms -> the "check your mail" screen with its picture, caption and body. */
    @Test
    fun u5_register() {
        val main = AppDriver.start()
        register(main, "newbie-pass")
        val success = waitFor<RegistrationSuccessFragment>(main.get()).requireView()
        assertEquals("newbie@mail.example", Preferences.cachedLogin.get())
        assertTrue(success.findViewById<ImageView>(R.id.mail_image).drawable != null)
        assertTrue(listOf(R.id.caption_text, R.id.body_text).all { success.findViewById<TextView>(it).text.isNotBlank() })
    }

    /**
     * U5 with the settings' password rule (8 to 100 characters, a space counts as empty): "pass word12" gets the empty
     * password message, an 80-character password of Cyrillic and digits gets the Latin-only message, one of Latin
     * letters, digits and hyphens registers.
     */
    @Test
    fun u5_passwordRule() {
        val main = AppDriver.start()
        val form = register(main, "pass word12")
        val passwordError = { form.requireView().findViewById<TextInputLayout>(R.id.password_input_layout).error?.toString() }
        AppDriver.waitUntil("password message") { passwordError() != null }
        assertEquals(main.get().getString(R.string.error_password_empty), passwordError())
        type(form, R.id.password_edit_text, "пароль12".repeat(10))
        form.requireView().findViewById<View>(R.id.registration_button).performClick()
        AppDriver.waitUntil("Latin-only message") { passwordError() == main.get().getString(R.string.error_password_lang_incorrect) }
        type(form, R.id.password_edit_text, "parol-12".repeat(10))
        form.requireView().findViewById<View>(R.id.registration_button).performClick()
        waitFor<RegistrationSuccessFragment>(main.get())
    }

    /**
     * U6: e-mail log-in -> forgot password (e-mail carried over) -> restore -> success screen with the support address;
     * each panel covers the screen, Home below.
     */
    @Test
    fun u6_restorePassword() {
        val main = AppDriver.start()
        val email = openEmailLogin(main.get())
        val overlay = main.get().findViewById<View>(R.id.overlay)
        AppDriver.waitUntil("e-mail panel covers the screen") { overlay.height > 0 && email.requireView().height == overlay.height }
        type(email, R.id.username_edit_text, "bob@mail.example")
        email.requireView().findViewById<View>(R.id.restore_password_button).tap()
        val restore = waitFor<RestorePasswordFragment>(main.get())
        assertEquals("bob@mail.example", restore.requireView().findViewById<EditText>(R.id.username_edit_text).text.toString())
        AppDriver.waitUntil("restore panel covers the screen") { restore.requireView().height == overlay.height }
        restore.requireView().findViewById<View>(R.id.restore_password_button).tap()
        val success = waitFor<RestoreSuccessFragment>(main.get())
        assertTrue(success.requireView().findViewById<TextView>(R.id.support_text).text.endsWith(" ${Environment.SUPPORT_EMAIL}"))
    }

    /** U7 (DL3): the recovery link opens the new password screen with its title; saving logs bob in with the new password. */
    @Test
    fun u7_newPasswordFromRecoveryLink() {
        val main = AppDriver.start()
        val change = openLink<PasswordChangeFragment>(main, "https://streaming.example/api/auth/activation/recovery?hash=recover-bob")
        assertEquals(change.getString(R.string.fragment_password_change_title), change.requireView().findViewById<Toolbar>(R.id.action_bar).title)
        type(change, R.id.fragment_password_change_password_edit_text, "bob-new-pass")
        change.requireView().findViewById<View>(R.id.fragment_password_change_confirm).performClick()
        AppDriver.waitUntil("password changed") { Preferences.isLogin.get() && visible<PasswordChangeFragment>(main.get()) == null }
        AppDriver.logIn("bob", "bob-new-pass")
    }

    /** U7 error path: an expired recovery link's screen shows the one support address that mail goes to. */
    @Test
    fun u7_expiredLinkSupportAddress() {
        val main = AppDriver.start()
        val error = openLink<PasswordDeeplinkErrorFragment>(main, "https://streaming.example/api/auth/activation/recovery?hash=expired")
        assertTrue(error.requireView().findViewById<TextView>(R.id.support_text).text.endsWith(" " + Environment.SUPPORT_EMAIL))
    }

    /** U9 (DL3): the activation link opens the e-mail log-in; dave, not activated before, now logs in. */
    @Test
    fun u9_activateFromLink() {
        val main = AppDriver.start()
        val email = openLink<LoginEmailFragment>(main, "https://streaming.example/api/auth/activation?hash=activate-dave")
        type(email, R.id.username_edit_text, "dave@mail.example")
        type(email, R.id.password_edit_text, "dave-pass")
        email.requireView().findViewById<View>(R.id.login_button).performClick()
        AppDriver.waitUntil("dave logged in") { Preferences.isLogin.get() && visible<LoginEmailFragment>(main.get()) == null }
    }

    /** U9 (DL3) error path: a link with a hash the server doesn't know opens the activation error screen, not the log-in. */
    @Test
    fun u9_unknownActivationLinkShowsError() {
        val main = AppDriver.start()
        openLink<ActivationErrorFragment>(main, "https://streaming.example/api/auth/activation?hash=no-such-hash")
        assertNull(visible<LoginEmailFragment>(main.get()))
    }

    /** U8: my profile -> settings -> log out; the avatar then leads to the log-in screen again. */
    @Test
    fun u8_logOut() {
        val main = AppDriver.start().get()
        val email = openEmailLogin(main)
        type(email, R.id.username_edit_text, "alice@mail.example")
        type(email, R.id.password_edit_text, "alice-pass")
        email.requireView().findViewById<View>(R.id.login_button).performClick()
        AppDriver.waitUntil("signed in") { Preferences.isLogin.get() && visible<LoginFragment>(main) == null }
        main.findViewById<View>(R.id.user_view).performClick()
        waitFor<CurrentProfileFragment>(main)
        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.fragment_profile_menu_settings, 0))
        waitFor<SettingsFragment>(main).requireView().findViewById<View>(R.id.activity_settings_logout).performClick()
        AppDriver.waitUntil("logged out") { !Preferences.isLogin.get() && visible<SettingsFragment>(main) == null }
        main.findViewById<View>(R.id.user_view).performClick()
        waitFor<LoginFragment>(main)
        assertFalse(Preferences.isLogin.get())
    }

    private fun openEmailLogin(main: MainActivity): LoginEmailFragment {
        main.findViewById<View>(R.id.user_view).performClick()
        waitFor<LoginFragment>(main).requireView().findViewById<View>(R.id.login_other_services).performClick()
        AppDriver.waitUntil("other services") { main.findViewById<View>(R.id.email_back)?.isShown == true }
        main.findViewById<View>(R.id.email_back).performClick()
        return waitFor(main)
    }

    /** A VIEW intent as the browser sends it: DeeplinkActivity, then MainActivity brought back. */
    private inline fun <reified T : Fragment> openLink(main: ActivityController<MainActivity>, link: String): T {
        val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        AppDriver.waitUntil("MainActivity started for $link") { shadowOf(deeplink.get()).nextStartedActivity != null }
        main.pause().resume()
        return waitFor(main.get())
    }

    /** Log-in -> sign up: fills the form as newbie_1 with [password], accepts both terms and sends it. */
    private fun register(main: ActivityController<MainActivity>, password: String): RegistrationFragment {
        main.get().findViewById<View>(R.id.user_view).performClick()
        waitFor<LoginFragment>(main.get()).requireView().findViewById<View>(R.id.registration_button).performClick()
        val form = waitFor<RegistrationFragment>(main.get())
        type(form, R.id.username_edit_text, "newbie_1")
        type(form, R.id.email_edit_text, "newbie@mail.example")
        type(form, R.id.password_edit_text, password)
        form.requireView().findViewById<View>(R.id.privacy_policy_view).findViewById<CheckBox>(R.id.terms_box).performClick()
        form.requireView().findViewById<View>(R.id.terms_of_use_view).findViewById<CheckBox>(R.id.terms_box).performClick()
        form.requireView().findViewById<View>(R.id.registration_button).performClick()
        return form
    }

    private fun type(fragment: Fragment, id: Int, text: String) =
        fragment.requireView().findViewById<EditText>(id).setText(text)

    private inline fun <reified T : Fragment> waitFor(main: MainActivity): T {
        AppDriver.waitUntil(T::class.java.simpleName) { visible<T>(main) != null }
        return visible<T>(main)!!
    }

    private inline fun <reified T : Fragment> visible(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}

package ru.synetix.mobile.user

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import host.gms.GooglePlayServicesHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.storage.service.SharedEvent
import ru.synetix.mobile.storage.service.SharedEvents
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.types.Option
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.user.login.LoginFragment
import ru.synetix.mobile.view.user.login_email.LoginEmailFragment

/** Sign-in screens: U1 choose a method, U2 e-mail log-in and its error messages, U3 Google sign-in. */
@RunWith(host.gms.GooglePlayServicesHostRunner::class)
class LoginTest {

    @Before
    fun reset() {
        AppDriver.resetServer()
        // The app keeps the last user event for the process; each test starts signed out.
        SharedEvents.sendEvent(SharedEvent.UserChanged(Option.None, System.currentTimeMillis()))
        userEvent(present = false)
    }

    /** Waits until the app's last user event says signed in ([present]) or out. */
    private fun userEvent(present: Boolean) {
        var last: Boolean? = null
        val events = SharedEvents.observe(SharedEvent.UserChanged::class).subscribe { last = it.user.hasValue() }
        AppDriver.waitUntil("user event") { last == present }
        events.dispose()
    }

    /** U1 + U2: toolbar avatar -> log-in -> other services -> e-mail, log in as alice. */
    @Test
    fun u2_logInWithEmail() {
        val main = AppDriver.start().get()
        val email = openEmailLogin(main)
        type(email, R.id.username_edit_text, "alice@mail.example")
        type(email, R.id.password_edit_text, "alice-pass")
        email.requireView().findViewById<View>(R.id.login_button).performClick()
        AppDriver.waitUntil("logged in") { Preferences.isLogin.get() && visible<LoginFragment>(main) == null }
        assertEquals(null, visible<LoginEmailFragment>(main))
    }

    /** U2: a wrong password shows the code's own message under the password field. */
    @Test
    fun u2_wrongPasswordAndEmptyFields() {
        val main = AppDriver.start().get()
        val email = openEmailLogin(main)
        val res = main.resources
        email.requireView().findViewById<View>(R.id.login_button).performClick()
        AppDriver.waitUntil("empty e-mail message") { error(email, R.id.username_input_layout) != null }
        assertEquals(res.getString(R.string.error_email_empty), error(email, R.id.username_input_layout))

        type(email, R.id.username_edit_text, "alice@mail.example")
        email.requireView().findViewById<View>(R.id.login_button).performClick()
        AppDriver.waitUntil("empty password message") { error(email, R.id.password_input_layout) != null }
        assertEquals(res.getString(R.string.activity_login_password_error_empty), error(email, R.id.password_input_layout))

        type(email, R.id.password_edit_text, "wrong-pass")
        email.requireView().findViewById<View>(R.id.login_button).performClick()
        AppDriver.waitUntil("wrong password message") { error(email, R.id.password_input_layout) != null }
        assertEquals(res.getString(R.string.activity_login_credentials_error_incorrect), error(email, R.id.password_input_layout))
        assertTrue(!Preferences.isLogin.get())
    }

    /** U3: the Google button passes through the Play services host; its code signs alice in. */
    @Test
    fun u3_logInWithGoogle() {
        GooglePlayServicesHost.signInToGoogleWith("google-code-alice", "alice@mail.example", null)
        val main = AppDriver.start().get()
        main.findViewById<View>(R.id.user_view).performClick()
        waitFor<LoginFragment>(main).requireView().findViewById<View>(R.id.login_by_google_account).performClick()
        AppDriver.waitUntil("signed in with Google") { Preferences.isLogin.get() && visible<LoginFragment>(main) == null }
        assertEquals(1, GooglePlayServicesHost.googleSignInRequests())
    }

    private fun openEmailLogin(main: MainActivity): LoginEmailFragment {
        main.findViewById<View>(R.id.user_view).performClick()
        val login = waitFor<LoginFragment>(main)
        login.requireView().findViewById<View>(R.id.login_other_services).performClick()
        AppDriver.waitUntil("other services") { main.findViewById<View>(R.id.email_back)?.isShown == true }
        main.findViewById<View>(R.id.email_back).performClick()
        return waitFor(main)
    }

    private fun type(fragment: Fragment, id: Int, text: String) =
        fragment.requireView().findViewById<EditText>(id).setText(text)

    private fun error(fragment: Fragment, id: Int) =
        fragment.requireView().findViewById<TextInputLayout>(id).error?.toString()

    private inline fun <reified T : Fragment> waitFor(main: MainActivity): T {
        AppDriver.waitUntil(T::class.java.simpleName) { visible<T>(main) != null }
        return visible<T>(main)!!
    }

    private inline fun <reified T : Fragment> visible(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}

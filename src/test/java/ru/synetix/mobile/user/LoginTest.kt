/*
 * Drives the app's sign-in screens end to end from the main activity. Each test starts the app
 * through AppDriver, clicks views by id, types into fields and waits on a condition before it
 * asserts on the screens or on Preferences. openEmailLogin and googleSignInNeeding walk from the
 * toolbar avatar to a screen and return its fragment. waitFor, visible and all find the last
 * resumed fragment of a type anywhere in the nested fragment managers, and type, text and error
 * write or read a fragment's fields. Tests that use Google or Facebook prime that host before the
 * app is started.
 */
package ru.synetix.mobile.user

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import host.facebook.FacebookLoginHost
import host.gms.GooglePlayServicesHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.tap
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.user.login.LoginFragment
import ru.synetix.mobile.view.user.login_email.LoginEmailFragment
import ru.synetix.mobile.view.user.login_email.oauth.OauthFragment
import android.widget.Button
import android.widget.CheckBox
import android.webkit.WebView
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.robolectric.Shadows.shadowOf
import ru.synetix.mobile.view.common.webview.WebViewFragment

/** Sign-in screens: U1 choose a method, U2 e-mail log-in and its error messages, U3 Google, Facebook and web sign-in, U4 finishing it. */
@RunWith(host.gms.GooglePlayServicesHostRunner::class)
class LoginTest {

    /**
     * Runs before each test, so every test starts from the same server data whatever an earlier
     * test logged in or registered.
     */
    @Before
    fun reset() = AppDriver.resetServer()

    /** U1 + U2: toolbar avatar -> log-in -> other services -> e-mail, log in as alice. */
    @Test
    fun u2_logInWithEmail() {
        // Only the activity is kept because this test never recreates it.
        val main = AppDriver.start().get()
        val email = openEmailLogin(main)
        type(email, R.id.username_edit_text, "alice@mail.example")
        type(email, R.id.password_edit_text, "alice-pass")
        email.requireView().findViewById<View>(R.id.login_button).performClick()
        // Waits for both the stored login flag and the log-in screen to be gone, so the assertion
        // below runs only after the sign-in screens have closed.
        AppDriver.waitUntil("logged in") { Preferences.isLogin.get() && visible<LoginFragment>(main) == null }
        // visible returns null once no resumed LoginEmailFragment with a view is left anywhere in
        // the fragment tree.
        assertEquals(null, visible<LoginEmailFragment>(main))
    }

    /** U1: the other services screen still opens the e-mail log-in after the activity is made again (a turn of the device). */
    @Test
    fun u1_otherServicesAfterRecreation() {
        // The controller is kept, not just the activity, because recreate() is called on it below.
        val controller = AppDriver.start()
        controller.get().findViewById<View>(R.id.user_view).performClick()
        waitFor<LoginFragment>(controller.get()).requireView().findViewById<View>(R.id.login_other_services).performClick()
        // email_back may not exist yet, hence the safe call; isShown is true only when the view
        // and every ancestor are visible.
        AppDriver.waitUntil("other services") { controller.get().findViewById<View>(R.id.email_back)?.isShown == true }
        // Recreation destroys the activity and builds a new one from saved state, so main is read
        // again from the controller rather than reused.
        controller.recreate()
        val main = controller.get()
        // The other services screen has to come back from saved state with its e-mail entry shown
        // again.
        AppDriver.waitUntil("other services again") { main.findViewById<View>(R.id.email_back)?.isShown == true }
        main.findViewById<View>(R.id.email_back).performClick()
        waitFor<LoginEmailFragment>(main)
    }

    /** U2: a wrong password shows the code's own message under the password field. */
    @Test
    fun u2_wrongPasswordAndEmptyFields() {
        val main = AppDriver.start().get()
        val email = openEmailLogin(main)
        val res = main.resources
        // The first click has both fields empty, and the e-mail message is expected first.
        email.requireView().findViewById<View>(R.id.login_button).performClick()
        AppDriver.waitUntil("empty e-mail message") { error(email, R.id.username_input_layout) != null }
        assertEquals(res.getString(R.string.error_email_empty), error(email, R.id.username_input_layout))

        // With the e-mail filled in, the failure moves to the password field.
        type(email, R.id.username_edit_text, "alice@mail.example")
        email.requireView().findViewById<View>(R.id.login_button).performClick()
        AppDriver.waitUntil("empty password message") { error(email, R.id.password_input_layout) != null }
        assertEquals(res.getString(R.string.activity_login_password_error_empty), error(email, R.id.password_input_layout))

        // With both fields filled, the rejection shows under the password field and not under the
        // e-mail field.
        type(email, R.id.password_edit_text, "wrong-pass")
        email.requireView().findViewById<View>(R.id.login_button).performClick()
        AppDriver.waitUntil("wrong password message") { error(email, R.id.password_input_layout) != null }
        assertEquals(res.getString(R.string.activity_login_credentials_error_incorrect), error(email, R.id.password_input_layout))
        // The failed attempts must not leave the login flag set.
        assertTrue(!Preferences.isLogin.get())
    }

    /** U3: the Google button passes through the Play services host; its code signs alice in. */
    @Test
    fun u3_logInWithGoogle() {
        // Primes the Play services host before the app starts, so the Google button gets this code
        // and e-mail back.
        GooglePlayServicesHost.signInToGoogleWith("google-code-alice", "alice@mail.example", null)
        val main = AppDriver.start().get()
        main.findViewById<View>(R.id.user_view).performClick()
        waitFor<LoginFragment>(main).requireView().findViewById<View>(R.id.login_by_google_account).performClick()
        AppDriver.waitUntil("signed in with Google") { Preferences.isLogin.get() && visible<LoginFragment>(main) == null }
        // One request means the button went through the host exactly once.
        assertEquals(1, GooglePlayServicesHost.googleSignInRequests())
    }

    /** U3 FACEBOOK: the SDK's login passes through the Facebook host; its token belongs to bob's e-mail, so bob's password links and signs him in. */
    @Test
    fun u3_logInWithFacebook() {
        // Without this call the host answers a Facebook login with a cancel; with it, the started
        // FacebookActivity gets this token and user id back at once.
        FacebookLoginHost.logInToFacebookWith("fb-token-link", "fb-500")
        val main = AppDriver.start().get()
        main.findViewById<View>(R.id.user_view).tap()
        waitFor<LoginFragment>(main).requireView().findViewById<View>(R.id.login_other_services).tap()
        AppDriver.waitUntil("other services") { main.findViewById<View>(R.id.fb_back)?.isShown == true }
        main.findViewById<View>(R.id.fb_back).tap()
        val oauth = waitFor<OauthFragment>(main)
        // The expected header comes from the same string resource, with bob's e-mail as its
        // argument, so a wording change does not break the check.
        assertEquals(main.getString(R.string.social_header_associate, "bob@mail.example"), text(oauth, R.id.oauth_social_header))
        type(oauth, R.id.password_edit_text, "bob-pass")
        oauth.requireView().findViewById<View>(R.id.registration_button).tap()
        AppDriver.waitUntil("signed in as bob") { Preferences.user.get()?.username == "bob" && visible<LoginFragment>(main) == null }
        // The host counts started FacebookActivity intents since this test's Instrumentation was
        // made, so 1 means exactly one login activity was started.
        assertEquals(1, FacebookLoginHost.facebookLoginRequests())
    }

    /** U3 web sign-in (YANDEX): the code that the provider's page hands back is sent with a fresh state and signs carol in. */
    @Test
    fun u3_logInWithYandexPage() {
        val main = AppDriver.start().get()
        main.findViewById<View>(R.id.user_view).performClick()
        waitFor<LoginFragment>(main).requireView().findViewById<View>(R.id.login_other_services).performClick()
        AppDriver.waitUntil("other services") { main.findViewById<View>(R.id.yandex_back)?.isShown == true }
        main.findViewById<View>(R.id.yandex_back).performClick()
        val page = waitFor<WebViewFragment>(main).requireView().findViewById<WebView>(R.id.web_view)
        // Robolectric's web view loads nothing: follow the page's redirect as a browser does and finish on where it lands.
        val connection = URL(shadowOf(page).lastLoadedUrl).openConnection() as HttpsURLConnection
        // With redirects off, the Location header of the first response is the address the
        // provider would have sent a browser to.
        connection.instanceFollowRedirects = false
        // getHeaderField sends the request; if the response has no Location header it returns
        // null, and onPageFinished then gets null.
        val landed = connection.getHeaderField("Location")
        connection.disconnect()
        // The app's own web view client is called with the landed address, as it would be after a
        // real page load.
        shadowOf(page).webViewClient.onPageFinished(page, landed)
        AppDriver.waitUntil("signed in as carol") { Preferences.user.get()?.username == "carol" && visible<LoginFragment>(main) == null }
    }

    /** U4 NEED_MAIL + ASSOCIATION: Google gives no e-mail; bob's e-mail leads to linking, bob's password signs him in. */
    @Test
    fun u4_needMailThenLinkAccount() {
        // The helper stops on the OauthFragment because this code alone does not sign anyone in.
        val oauth = googleSignInNeeding("google-code-noemail")
        val main = oauth.requireActivity() as MainActivity
        assertEquals(main.getString(R.string.social_header_mail), text(oauth, R.id.oauth_social_header))
        // Both terms boxes must be ticked before the registration button is enabled; acceptTerms
        // waits for that.
        acceptTerms(oauth)
        type(oauth, R.id.email_edit_text, "bob@mail.example")
        type(oauth, R.id.username_edit_text, "bobby_g")
        oauth.requireView().findViewById<View>(R.id.registration_button).performClick()
        // The test keeps using the same OauthFragment, so the switch from the mail header to the
        // link header must happen inside it.
        AppDriver.waitUntil("link screen") { text(oauth, R.id.oauth_social_header) == main.getString(R.string.social_header_associate, "bob@mail.example") }
        type(oauth, R.id.password_edit_text, "wrong-pass")
        oauth.requireView().findViewById<View>(R.id.registration_button).performClick()
        AppDriver.waitUntil("wrong password message") { error(oauth, R.id.password_input_layout) != null }
        // This wrong-password message is a different string from the one the e-mail log-in screen
        // shows.
        assertEquals(main.getString(R.string.activity_login_check_password_incorrect_error), error(oauth, R.id.password_input_layout))
        type(oauth, R.id.password_edit_text, "bob-pass")
        oauth.requireView().findViewById<View>(R.id.registration_button).performClick()
        // Bob must be stored, and both the fill screen and the log-in screen must have closed.
        AppDriver.waitUntil("signed in as bob") { Preferences.user.get()?.username == "bob" && visible<OauthFragment>(main) == null && visible<LoginFragment>(main) == null }
    }

    /** U4 REGISTRATION: Google knows an e-mail no user has; a chosen username registers and signs in the new user. */
    @Test
    fun u4_registerNewUser() {
        val oauth = googleSignInNeeding("google-code-new")
        val main = oauth.requireActivity() as MainActivity
        assertEquals(main.getString(R.string.social_header_registration), text(oauth, R.id.oauth_social_header))
        // alice already exists in the reset server data, so this name has to be refused with
        // error_name_used.
        type(oauth, R.id.username_edit_text, "alice")
        acceptTerms(oauth)
        oauth.requireView().findViewById<View>(R.id.registration_button).performClick()
        AppDriver.waitUntil("taken name message") { error(oauth, R.id.username_input_layout) != null }
        assertEquals(main.getString(R.string.error_name_used), error(oauth, R.id.username_input_layout))
        type(oauth, R.id.username_edit_text, "newcomer_2")
        oauth.requireView().findViewById<View>(R.id.registration_button).performClick()
        AppDriver.waitUntil("signed in as the new user") {
            Preferences.user.get()?.username == "newcomer_2" && visible<OauthFragment>(main) == null && visible<LoginFragment>(main) == null
        }
        assertEquals("newcomer2@mail.example", Preferences.user.get()?.email)
    }

    /** Toolbar avatar -> log-in -> Google, whose code the server cannot sign in alone: the fill screen opens. */
    private fun googleSignInNeeding(code: String): OauthFragment {
        // Only a code is given, with no e-mail, so what the server answers depends on the code
        // alone.
        GooglePlayServicesHost.signInToGoogleWith(code, null, null)
        val main = AppDriver.start().get()
        main.findViewById<View>(R.id.user_view).performClick()
        waitFor<LoginFragment>(main).requireView().findViewById<View>(R.id.login_by_google_account).performClick()
        // The return type makes waitFor wait for an OauthFragment.
        return waitFor(main)
    }

    /**
     * Both terms rows hold a view with the same terms_box id, so each box is looked up inside its
     * own row; a lookup from the fragment root would find only the first.
     */
    private fun acceptTerms(fragment: Fragment) {
        fragment.requireView().findViewById<View>(R.id.privacy_policy_view).findViewById<CheckBox>(R.id.terms_box).performClick()
        fragment.requireView().findViewById<View>(R.id.terms_of_use_view).findViewById<CheckBox>(R.id.terms_box).performClick()
        // Returns only when the button is enabled, so callers can click it right away.
        AppDriver.waitUntil("button enabled") { fragment.requireView().findViewById<Button>(R.id.registration_button).isEnabled }
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<android.widget.TextView>(id).text.toString()

    /**
     * Walks from the avatar to the log-in screen, then through the other services list to the
     * e-mail entry.
     */
    private fun openEmailLogin(main: MainActivity): LoginEmailFragment {
        main.findViewById<View>(R.id.user_view).performClick()
        val login = waitFor<LoginFragment>(main)
        login.requireView().findViewById<View>(R.id.login_other_services).performClick()
        AppDriver.waitUntil("other services") { main.findViewById<View>(R.id.email_back)?.isShown == true }
        main.findViewById<View>(R.id.email_back).performClick()
        // The return type makes waitFor wait for a LoginEmailFragment.
        return waitFor(main)
    }

    /**
     * setText replaces whatever the field held, so typing again overwrites the earlier value.
     */
    private fun type(fragment: Fragment, id: Int, text: String) =
        fragment.requireView().findViewById<EditText>(id).setText(text)

    /**
     * Returns null while the layout shows no error, which is what the waits in the tests check
     * for.
     */
    private fun error(fragment: Fragment, id: Int) =
        fragment.requireView().findViewById<TextInputLayout>(id).error?.toString()

    /**
     * The fragment's simple class name labels the wait; the lookup after it repeats the same
     * search that has just succeeded.
     */
    private inline fun <reified T : Fragment> waitFor(main: MainActivity): T {
        AppDriver.waitUntil(T::class.java.simpleName) { visible<T>(main) != null }
        return visible<T>(main)!!
    }

    /**
     * all lists each parent before its children, so the last match is the one added latest or
     * nested deepest; fragments without a view or not resumed are skipped.
     */
    private inline fun <reified T : Fragment> visible(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    /**
     * Depth-first: each fragment is followed, recursively, by every fragment of its child manager.
     */
    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}

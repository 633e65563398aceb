/*
 * Exercises the support screen, the agreement PDF and the developer screen through their views.
 * The support test first calls signIn, which clicks through the log-in screens and waits until
 * Preferences holds a user; from then on the toolbar avatar opens the profile rather than log-in.
 * Screens are found with visible, which walks the fragment tree, and the developer test walks the
 * view tree with all(view). PdfActivity is built from the intent the support screen started, and
 * DevActivity with no intent.
 */
package ru.synetix.mobile.more

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.dev.DevActivity
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.user.login.LoginFragment
import ru.synetix.mobile.view.user.login_email.LoginEmailFragment
import ru.synetix.mobile.view.support.LicencesFragment
import ru.synetix.mobile.view.support.SupportFragment
import ru.synetix.mobile.view.support.pdf.PdfActivity
import ru.synetix.mobile.view.user.profile.current.CurrentProfileFragment

/** Support (PR6), the agreement PDF (D1) and the developer settings (DEV1). */
@RunWith(host.gms.GooglePlayServicesHostRunner::class)
class SupportTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** PR6 + D1: my profile menu -> support shows the version; the agreement opens in the PDF screen from a served PDF; licences open. */
    @Test
    fun pr6_d1_supportAgreementAndLicences() {
        val main = AppDriver.start()
        signIn(main.get(), "alice@mail.example", "alice-pass")
        main.get().findViewById<View>(R.id.user_view).performClick()
        AppDriver.waitUntil("my profile") { visible<CurrentProfileFragment>(main.get()) != null }
        // The option goes straight to the fragment through a RoboMenuItem with the support id,
        // without opening the menu.
        visible<CurrentProfileFragment>(main.get())!!.onOptionsItemSelected(
            org.robolectric.fakes.RoboMenuItem(R.id.fragment_profile_menu_support)
        )
        AppDriver.waitUntil("support") { visible<SupportFragment>(main.get()) != null }
        val support = visible<SupportFragment>(main.get())!!.requireView()
        assertTrue(support.findViewById<TextView>(R.id.activity_support_app_version_text).text.isNotBlank())

        support.findViewById<View>(R.id.activity_support_user_agreement).performClick()
        // nextStartedActivity takes the recorded start. Robolectric does not launch it, so
        // PdfActivity is built by hand from this intent.
        val pdfIntent = shadowOf(main.get()).nextStartedActivity
        assertEquals(PdfActivity::class.java.name, pdfIntent.component!!.className)
        // A PDF screen closed while its page is still on the way does not get the page.
        val closed = Robolectric.buildActivity(PdfActivity::class.java, pdfIntent).setup()
        // Idling the main looper runs the tasks posted so far. The page count is read before the
        // activity is destroyed and read again once the second instance has its page.
        shadowOf(Looper.getMainLooper()).idle()
        val closedPages = closed.get().findViewById<RecyclerView>(R.id.activity_pdf_page_list)
        val pagesWhenClosed = closedPages.adapter!!.itemCount
        closed.pause().stop().destroy()
        // A second instance from the same intent stays open and must receive the agreement's
        // single page.
        val pdf = Robolectric.buildActivity(PdfActivity::class.java, pdfIntent).setup().get()
        assertEquals(main.get().getString(R.string.activity_support_user_agreement), pdf.supportActionBar?.title)
        // The screen draws one page per page of the served agreement (a one-page PDF).
        val pages = pdf.findViewById<RecyclerView>(R.id.activity_pdf_page_list)
        AppDriver.waitUntil("agreement pages") { pages.adapter?.itemCount == 1 }
        // Equal counts show that the destroyed screen's adapter was not updated while the open one
        // loaded.
        assertEquals(pagesWhenClosed, closedPages.adapter!!.itemCount)

        support.findViewById<View>(R.id.activity_support_licences).performClick()
        AppDriver.waitUntil("licences") { visible<LicencesFragment>(main.get()) != null }
    }

    /** DEV1: the developer screen opens and saves its flags and the session counter. */
    @Test
    fun dev1_developerSettingsAreSaved() {
        AppDriver.start()
        val dev = Robolectric.buildActivity(DevActivity::class.java).setup().get()
        // The views are collected once, and the later checks read these same objects. They
        // therefore see texts changed by the clicks only as long as the views are not replaced.
        val views = all(dev.window.decorView)
        // single fails unless exactly one checkbox label contains the text, so a renamed or
        // duplicated option breaks here.
        val hideTasks = views.filterIsInstance<CheckBox>().single { it.text.contains("таск") }
        // The flag must start false for the click to show a change to true.
        assertEquals(false, DevActivity.IS_PROFILE_TASKS_HIDDEN.get())
        hideTasks.performClick()
        assertEquals(true, DevActivity.IS_PROFILE_TASKS_HIDDEN.get())

        val sessions = Preferences[Preferences.sessionCount]
        views.filterIsInstance<Button>().single { it.text == "+" }.performClick()
        assertEquals(sessions + 1, Preferences[Preferences.sessionCount])
        // Button extends TextView, so buttons are left out and only a label can match. With four
        // sessions stored, the click must store 5 and some label must read 5.
        assertTrue(views.filterIsInstance<TextView>().any { it !is Button && it.text == "${sessions + 1}" })
    }

    /**
     * Pre-order walk: the view, then each child's subtree in child order. A view that is not a
     * ViewGroup yields only itself.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Signs in as a user does: toolbar avatar -> log-in -> other services -> e-mail (reCAPTCHA through the host stand-in). */
    private fun signIn(main: MainActivity, email: String, password: String) {
        main.findViewById<View>(R.id.user_view).performClick()
        AppDriver.waitUntil("log-in") { visible<LoginFragment>(main) != null }
        visible<LoginFragment>(main)!!.requireView().findViewById<View>(R.id.login_other_services).performClick()
        // The other-services step is recognised by its shown email_back view, not by a fragment.
        AppDriver.waitUntil("other services") { main.findViewById<View>(R.id.email_back)?.isShown == true }
        main.findViewById<View>(R.id.email_back).performClick()
        AppDriver.waitUntil("e-mail log-in") { visible<LoginEmailFragment>(main) != null }
        val form = visible<LoginEmailFragment>(main)!!.requireView()
        form.findViewById<EditText>(R.id.username_edit_text).setText(email)
        form.findViewById<EditText>(R.id.password_edit_text).setText(password)
        form.findViewById<View>(R.id.login_button).performClick()
        // Signed in means a user is stored in Preferences and neither log-in fragment is still
        // resumed with a view.
        AppDriver.waitUntil("signed in") { Preferences.user.get() != null && visible<LoginFragment>(main) == null && visible<LoginEmailFragment>(main) == null }
    }

    /**
     * Returns the last matching fragment in the walk that is resumed and has a view, or null if
     * there is none.
     */
    private inline fun <reified T : Fragment> visible(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    /**
     * Depth first: each fragment comes before those of its child fragment manager.
     */
    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}

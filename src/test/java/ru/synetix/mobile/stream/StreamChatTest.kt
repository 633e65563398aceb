package ru.synetix.mobile.stream

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.annotation.Config
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.serverCall
import ru.synetix.mobile.tap
import ru.synetix.mobile.view.chat.ChatFragment
import ru.synetix.mobile.view.chat.settings.ChatSettingBottomFragment
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.stream.StreamFragment
import ru.synetix.mobile.view.user.login.LoginFragment

/** The stream screen and its live chat against the stub server (JOBS.md P1, P8, C1, C2). */
@RunWith(GooglePlayServicesHostRunner::class)
@Config(qualifiers = "h1600dp") // tall enough that Home lays out the stream cards below the carousel
class StreamChatTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** P1, P8, C1, C2: a live stream opened from Home plays, shows its info, and a typed message goes round the room. */
    @Test
    fun p1_c1_c2_openStreamAndChat() {
        AppDriver.logIn("bob", "bob-pass")
        val main = AppDriver.start().get()
        val chat = openStream(main, "Any% practice")
        val stream = main.shown<StreamFragment>()!!
        AppDriver.waitUntil("stream info") { stream.requireView().findText("Any% practice") != null }
        AppDriver.waitUntil("chat history") { chat.messages().any { "hi alice" in it } }
        // the sticker button shows once the chat's socket has joined the room (the joined answer)
        AppDriver.waitUntil("chat joined") { chat.requireView().findViewById<View>(R.id.fragment_chat_sticker_btn).isShown }
        chat.requireView().findViewById<TextView>(R.id.message_edit_text).text = "hello from bob"
        AppDriver.waitUntil("send button") { chat.requireView().findViewById<View>(R.id.send_btn).let { it.isShown && it.isEnabled } }
        chat.requireView().findViewById<ImageView>(R.id.send_btn).tap()
        AppDriver.waitUntil("message back in the room") { chat.messages().any { "hello from bob" in it } }
        assertTrue(serverCall("GET", "/api/chat/streams/5001/messages").contains("hello from bob"))
    }

    /** C2: a guest who sends a message is asked to log in, and the bar's button opens the log-in screen. */
    @Test
    fun c2_c3_guestIsSentToLogIn() {
        val main = AppDriver.start().get()
        val chat = openStream(main, "Any% practice")
        AppDriver.waitUntil("chat input") { chat.requireView().findViewById<TextView>(R.id.message_edit_text).isEnabled }
        chat.requireView().findViewById<TextView>(R.id.message_edit_text).text = "hello"
        AppDriver.waitUntil("send button") { chat.requireView().findViewById<View>(R.id.send_btn).isShown }
        chat.requireView().findViewById<View>(R.id.send_btn).tap()
        // the chat asks to log in on a bar whose button opens the log-in screen
        val logIn = { main.window.decorView.all().firstOrNull { it.id == R.id.def_salo_button && (it as TextView).text == main.getString(R.string.common_login) } }
        AppDriver.waitUntil("log-in bar") { logIn() != null }
        logIn()!!.tap()
        AppDriver.waitUntil("log-in screen") { main.shown<LoginFragment>() != null }
    }

    /** C8: the channel owner's chat menu offers chat management (rights from the socket's joined answer). */
    @Test
    fun c8_ownerMenuHasManagement() {
        AppDriver.logIn("alice", "alice-pass")
        val main = AppDriver.start().get()
        val chat = openStream(main, "Any% practice")
        AppDriver.waitUntil("chat joined") { chat.requireView().findViewById<View>(R.id.fragment_chat_sticker_btn).isShown }
        chat.requireView().findViewById<View>(R.id.fragment_chat_popup_menu_button).tap()
        AppDriver.waitUntil("chat menu") { chat.childFragmentManager.fragments.any { it is ChatSettingBottomFragment && it.view != null } }
        val menu = chat.childFragmentManager.fragments.filterIsInstance<ChatSettingBottomFragment>().first { it.view != null }
        assertTrue(menu.requireView().findText(main.getString(R.string.chat_menu_manage)) != null)
    }

    private fun openStream(main: MainActivity, name: String): ChatFragment {
        AppDriver.waitUntil("stream card $name") { main.promoted()?.findText(name) != null }
        main.promoted()!!.findText(name)!!.clickItem()
        AppDriver.waitUntil("stream screen") { main.shown<StreamFragment>() != null }
        AppDriver.waitUntil("chat") { main.shown<ChatFragment>() != null }
        return main.shown<ChatFragment>()!!
    }

    /** The messages the chat list shows ("login: text"). */
    private fun ChatFragment.messages(): List<String> =
        requireView().findViewById<View>(R.id.messages_rv).all().filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** The promoted row on Home, which holds the live streams' cards. */
    private fun MainActivity.promoted(): View? = findViewById(R.id.view_home_promoted_rv)

    /** Clicks the nearest clickable view holding this one (a list row). */
    private fun View.clickItem() {
        var view: View? = this
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.isVisible }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun View.all(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun View.findText(text: String): TextView? =
        all().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
}

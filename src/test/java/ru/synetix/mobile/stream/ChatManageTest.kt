package ru.synetix.mobile.stream

import android.content.ClipboardManager
import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.socket.client.IO
import io.socket.client.Socket
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.serverCall
import ru.synetix.mobile.serverToken
import ru.synetix.mobile.tap
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.domain.usecase.DonationsUC
import ru.synetix.mobile.domain.model.FeatureToggleKey
import ru.synetix.mobile.storage.service.firebase.RemoteConfig
import ru.synetix.mobile.storage.service.preference.FeatureTogglePreference
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.chat.ChatFragment
import ru.synetix.mobile.view.chat.editchat.EditChatFragment
import ru.synetix.mobile.view.chat.management.ManageChatBottomFragment
import ru.synetix.mobile.view.chat.users.ChatUsersFragment
import ru.synetix.mobile.view.common.salo.SaloBarView
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.user.profile.ProfileFragment

/**
 * The live chat of alice's stream 5001 (channel 101) against the stub server: what other users post,
 * stickers, the followers-only prompt, the donation pin, the chatter card and the owner's management
 * (JOBS.md C1 second half, C3, C4, C5, C7, C9..C14).
 */
@RunWith(GooglePlayServicesHostRunner::class)
@Config(qualifiers = "h1600dp") // tall enough that Home lays out the stream cards below the carousel
class ChatManageTest {

    private val sockets = mutableListOf<Socket>()

    @Before
    fun reset() = AppDriver.resetServer()

    /** Closes the other users' socket.io connections. */
    @After
    fun close() {
        sockets.forEach { it.off(); it.disconnect() }
    }

    private fun logIn(login: String) = AppDriver.logIn(login, "$login-pass")

    /** Turns on the donation (ya_donat) and live challenge flags, fetched as the app's start fetches Remote Config. */
    private fun enableDonationsAndChallenges() {
        post("/__stub/remote-config", JSONObject(mapOf("feature_flags_android" to """{"ya_donat": true, "challenge_live": true}""")))
        RemoteConfig.initFirebase()
        AppDriver.waitUntil("feature flags") { FeatureTogglePreference.isFeatureEnabled(FeatureToggleKey.CHALLENGE_LIVE) }
    }

    private fun start(): MainActivity = AppDriver.start().get()

    /** C1: a message that another user posts in the room shows in the open chat. */
    @Test
    fun c1_otherUsersMessageArrives() {
        logIn("bob")
        val chat = openChat(start())
        val carol = join("carol").first
        carol.emit("message", JSONObject(mapOf("streamId" to 5001, "channelId" to 101, "message" to "hello from carol", "hash" to "c-1")))
        AppDriver.waitUntil("carol's message in bob's chat") { chat.texts().any { "hello from carol" in it } }
    }

    /** C3: a subscriber picks a sticker of the streamer's pack in the panel; it is posted to the room. */
    @Test
    fun c3_sendSticker() {
        logIn("carol")
        val main = start()
        val chat = openChat(main)
        chat.requireView().findViewById<View>(R.id.fragment_chat_sticker_btn).tap()
        val sticker = { main.views().firstOrNull { it.contentDescription == "stickerId:1102" } }
        waitShowing(main, "sticker panel") { sticker()?.onScreen() == true }
        sticker()!!.tap()
        waitShowing(main, "sticker in the history") {
            history().any { it.optJSONObject("info")?.optString("user_login") == "carol" && it.getString("type") == "STICKER" && "1102" in it.toString() }
        }
    }

    /** C4: in a followers-only chat a non-follower who writes is asked to follow; the prompt's button follows the channel, and his next message goes out. */
    @Test
    fun c4_followToChat() {
        serverCall("DELETE", "/api/channels/101/followers", serverToken("bob"))
        serverCall("POST", "/api/chat/streams/5001/settings", serverToken("alice"), JSONObject(mapOf("chatRoleLimitMode" to "1")))
        logIn("bob")
        val main = start()
        val chat = openChat(main)
        send(chat, "let me in")
        val follow = main.getString(R.string.fragment_chat_follow_add)
        val prompt = { main.texts().firstOrNull { it.id == R.id.def_salo_button && it.text.toString() == follow } }
        AppDriver.waitUntil("follow prompt") { prompt() != null }
        prompt()!!.tap()
        AppDriver.waitUntil("bob follows channel 101") { "\"bob\"" in serverCall("GET", "/api/channels/101/followers") }
        // C1: the room's new-follower row, the login in its colour
        val followed = main.getString(R.string.fragment_chat_follow_message, "bob")
        AppDriver.waitUntil("follow row") { chat.texts().any { followed in it } }
        val row = chat.requireView().findViewById<View>(R.id.messages_rv).findText(followed)!!.text as Spanned
        val login = row.getSpans(0, row.length, ForegroundColorSpan::class.java).single()
        assertEquals("bob", row.substring(row.getSpanStart(login), row.getSpanEnd(login)))
        // the notice "You follow ..." lies over the input for its few seconds
        AppDriver.waitUntil("follow notice gone") { main.views().none { it is SaloBarView } }
        send(chat, "now I follow")
        AppDriver.waitUntil("message in the history") { history().any { it.optJSONObject("info")?.optString("message") == "now I follow" } }
    }

    /** C1, C8: the owner bans a chatter from the chatter card after confirming: the server bans him and the chat shows the ban row. */
    @Test
    fun c8_banUser() {
        logIn("alice")
        val main = start()
        val chat = openChat(main)
        card(main, chat, "hi alice", R.string.manage_chat_menu_ban)
        val ban = main.getString(R.string.confirm_ban_ban_button)
        AppDriver.waitUntil("ban dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val confirm = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(ban, confirm.text.toString())
        confirm.tap()
        val banned = main.getString(R.string.fragment_chat_ban_message_end)
        waitShowing(main, "ban row") { chat.texts().any { "bob" in it && banned in it } }
        assertEquals(0, join("bob").second.getJSONArray("actions").length())
    }

    /**
     * C5: the chat pins both of the channel's running donations and the challenges; donations made while the chat is
     * open (to the channel, to a challenge) arrive on the socket; tapping a pin shows the donation's message.
     */
    @Test
    fun c5_pins() {
        enableDonationsAndChallenges()
        post("/__stub/donations", JSONObject(mapOf("channel_id" to 101, "amount" to 100, "text" to "good luck", "donator" to "frank")))
        logIn("bob")
        val main = start()
        openChat(main)
        waitShowing(main, "both donation pins") { main.findText("250 ₽") != null && main.findText("100 ₽") != null }
        post("/__stub/donations", JSONObject(mapOf("channel_id" to 101, "amount" to 70, "text" to "live one")))
        post("/__stub/donations", JSONObject(mapOf("challenge_id" to "c-2", "amount" to 200, "donator" to "frank")))
        // the challenge's donation row names the donor
        val donated = main.getString(R.string.challenge_info_donate, "200") + " frank"
        waitShowing(main, "live donations") { main.findText("70 ₽") != null && main.texts().any { "500 of" in it.text } && main.findText(donated) != null }
        main.findText("250 ₽")!!.tap()
        waitShowing(main, "donation dialog") { main.texts().any { "for the new mic" in it.text } }
    }

    /** C5: the pins' use case hands its subscriber the donations set right after it subscribed. */
    @Test
    fun c5_donationsSetRightAfterSubscribingArePinned() {
        val donations = DonationsUC()
        val pinned = CopyOnWriteArrayList<List<Donation>>()
        val subscription = donations.run().subscribe { pinned += it }
        val donation = Donation("d-1", "carol", 250.0, "for the new mic", Calendar.getInstance().apply { add(Calendar.HOUR, 1) })
        donations.setDonations(listOf(donation))
        subscription.dispose()
        assertEquals(listOf(listOf(donation)), pinned)
    }

    /** C7: the chatter card copies a message, starts a reply and opens the writer's profile. */
    @Test
    fun c7_chatterCard() {
        logIn("bob")
        val main = start()
        val chat = openChat(main)
        card(main, chat, "welcome everyone", R.string.manage_chat_menu_copy_text)
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        AppDriver.waitUntil("copied") { clipboard.primaryClip?.getItemAt(0)?.text == "welcome everyone" }
        card(main, chat, "welcome everyone", R.string.manage_chat_menu_reply_message)
        AppDriver.waitUntil("reply in the input") { "carol" in chat.requireView().findViewById<TextView>(R.id.message_edit_text).text.toString() }
        card(main, chat, "welcome everyone", R.string.manage_chat_menu_open_profile)
        AppDriver.waitUntil("carol's profile") { main.shown<ProfileFragment>() != null }
    }

    /** C9: the owner makes a chatter moderator and takes the role back. */
    @Test
    fun c9_grantAndRevokeModerator() {
        logIn("alice")
        val main = start()
        val chat = openChat(main)
        card(main, chat, "@alice nice route", R.string.manage_chat_menu_give_moderator_role)
        AppDriver.waitUntil("frank is moderator") { "frank" in moderators() }
        card(main, chat, "welcome everyone", R.string.manage_chat_menu_remove_moderator_role)
        AppDriver.waitUntil("carol is no moderator") { "carol" !in moderators() }
    }

    /** C10: the owner deletes a chatter's message: it leaves the server's history and the open chat. */
    @Test
    fun c10_deleteMessage() {
        logIn("alice")
        val main = start()
        val chat = openChat(main)
        card(main, chat, "hi alice", R.string.manage_chat_delete_message)
        val delete = main.getString(R.string.delete_message_delete_bttn)
        AppDriver.waitUntil("delete sheet") { main.findText(delete)?.onScreen() == true }
        main.findText(delete)!!.tap()
        AppDriver.waitUntil("message gone") { chat.texts().none { "hi alice" in it } }
        assertFalse(history().any { it.optJSONObject("info")?.optString("message") == "hi alice" })
    }

    /** C10: with "delete all messages" on, every message of the chatter leaves the server's history and the open chat. */
    @Test
    fun c10_deleteAllMessagesOfUser() {
        join("bob").first.emit("message", JSONObject(mapOf("streamId" to 5001, "channelId" to 101, "message" to "second from bob", "hash" to "b-2")))
        AppDriver.waitUntil("bob's second message") { history().any { it.optJSONObject("info")?.optString("message") == "second from bob" } }
        logIn("alice")
        val main = start()
        val chat = openChat(main)
        card(main, chat, "second from bob", R.string.manage_chat_delete_message)
        val delete = main.getString(R.string.delete_message_delete_bttn)
        AppDriver.waitUntil("delete sheet") { main.findText(delete)?.onScreen() == true }
        main.views().first { it.id == R.id.delete_message_switch }.all().first { it is CompoundButton }.tap()
        main.views().first { it.id == R.id.button_delete_message }.tap()
        AppDriver.waitUntil("bob's messages gone") { chat.texts().none { "hi alice" in it || "second from bob" in it } }
        assertTrue(history().none { it.optJSONObject("info")?.optString("user_login") == "bob" })
    }

    /** C11: the chat menu lists the chat's participants from the server. */
    @Test
    fun c11_participants() {
        logIn("bob")
        val main = start()
        val chat = openChat(main)
        menu(main, chat, R.string.chat_menu_users)
        waitShowing(main, "participants") { main.shown<ChatUsersFragment>()?.view?.findText("carol") != null }
    }

    /** C12: the owner switches the chat to subscribers only: the server's room settings change. */
    @Test
    fun c12_chatMode() {
        logIn("alice")
        val main = start()
        val chat = openChat(main)
        menu(main, chat, R.string.chat_menu_chat_mode)
        val subs = main.getString(R.string.fragment_chat_submode_switch)
        AppDriver.waitUntil("chat mode sheet") { main.findText(subs)?.onScreen() == true }
        main.findText(subs)!!.tap()
        AppDriver.waitUntil("subscribers only on the server") { roomSettings().getInt("chatRoleLimitMode") == 2 }
    }

    /** C13: the owner sets slow mode to 10 s: the server's room settings change. */
    @Test
    fun c13_slowMode() {
        logIn("alice")
        val main = start()
        val chat = openChat(main)
        menu(main, chat, R.string.chat_menu_chat_mode)
        val slow = main.getString(R.string.fragment_chat_slow_mode_header)
        AppDriver.waitUntil("chat mode sheet") { main.findText(slow)?.onScreen() == true }
        main.findText(slow)!!.tap()
        val ten = main.getString(R.string.fragment_chat_slow_mode_delay_sec, 10)
        AppDriver.waitUntil("slow mode sheet") { main.findText(ten)?.onScreen() == true }
        main.findText(ten)!!.tap()
        main.views().first { it.id == R.id.chat_slow_mode_delay_accept }.tap()
        AppDriver.waitUntil("slow mode on the server") { roomSettings().getInt("chatDelayLimitMode") == 10 }
    }

    /** C13: in slow mode a viewer who has just written sees the countdown to the next message. */
    @Test
    fun c13_slowModeCountdown() {
        serverCall("POST", "/api/chat/streams/5001/settings", serverToken("alice"), JSONObject(mapOf("chatDelayLimitMode" to "30")))
        logIn("frank")
        val chat = openChat(start())
        send(chat, "first of the minute")
        AppDriver.waitUntil("countdown") { chat.requireView().findViewById<TextView>(R.id.send_delay).isShown }
    }

    /** C14: chat display settings (sticker size, subscription alerts) are kept when the screen closes. */
    @Test
    fun c14_displaySettings() {
        logIn("alice")
        val main = start()
        val chat = openChat(main)
        menu(main, chat, R.string.chat_menu_settings)
        AppDriver.waitUntil("chat settings") { main.shown<EditChatFragment>() != null }
        val screen = main.shown<EditChatFragment>()!!.requireView()
        screen.findText(main.getString(R.string.common_dont_show))!!.tap()
        // the switch with the subscription alerts' title
        (screen.findText(main.getString(R.string.activity_edit_chat_subscriptions_title))!!.parent as View).all().first { it is CompoundButton }.tap()
        main.onBackPressed()
        AppDriver.waitUntil("settings closed") { main.shown<EditChatFragment>() == null }
        assertEquals(0, Preferences.get(Preferences.chatSettingsStickerSizeCode))
        assertFalse(Preferences.get(Preferences.chatSettingsSubscriptionsAlerts))
    }

    // --- the app ---

    private fun openChat(main: MainActivity): ChatFragment {
        AppDriver.waitUntil("stream card") { main.findViewById<View>(R.id.view_home_promoted_rv)?.findText("Any% practice") != null }
        main.findViewById<View>(R.id.view_home_promoted_rv).findText("Any% practice")!!.clickItem()
        AppDriver.waitUntil("chat") { main.shown<ChatFragment>() != null }
        val chat = main.shown<ChatFragment>()!!
        AppDriver.waitUntil("chat history") { chat.texts().any { "welcome everyone" in it } }
        // the sticker button shows once the chat's socket has joined the room (the joined answer)
        AppDriver.waitUntil("chat joined") { chat.requireView().findViewById<View>(R.id.fragment_chat_sticker_btn).isShown }
        return chat
    }

    /** Waits for [done]; on a timeout the message lists the texts shown. */
    private fun waitShowing(main: MainActivity, what: String, done: () -> Boolean) = try {
        AppDriver.waitUntil(what, done = done)
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; shown: ${main.texts().map { it.text }.filter { it.isNotBlank() }.toList()}")
    }

    private fun send(chat: ChatFragment, text: String) {
        chat.requireView().findViewById<TextView>(R.id.message_edit_text).text = text
        AppDriver.waitUntil("send button") { chat.requireView().findViewById<View>(R.id.send_btn).isShown }
        chat.requireView().findViewById<View>(R.id.send_btn).tap()
    }

    /** Taps the message with this text (once the card before has closed) and picks [action] on the chatter card. */
    private fun card(main: MainActivity, chat: ChatFragment, message: String, action: Int) {
        val label = main.getString(action)
        AppDriver.waitUntil("no chatter card") { main.supportFragmentManager.all().none { it is ManageChatBottomFragment && it.dialog?.isShowing == true } }
        chat.requireView().findViewById<View>(R.id.messages_rv).findText(message, contains = true)!!.tap()
        waitShowing(main, "chatter card with $label") { main.findText(label)?.onScreen() == true }
        main.findText(label)!!.tap()
    }

    /** Opens the chat's menu and picks [item]. */
    private fun menu(main: MainActivity, chat: ChatFragment, item: Int) {
        val label = main.getString(item)
        chat.requireView().findViewById<View>(R.id.fragment_chat_popup_menu_button).tap()
        waitShowing(main, "menu entry $label") { main.findText(label)?.onScreen() == true }
        main.findText(label)!!.tap()
    }

    /** Wholly inside its window, where a finger reaches it (a sheet slides in from below). */
    private fun View.onScreen() = Rect().let { getGlobalVisibleRect(it) && it.height() == height }

    /** The views shown on the activity's window and on the sheets and dialogs over it. */
    private fun MainActivity.views(): Sequence<View> =
        (sequenceOf(window.decorView) + supportFragmentManager.all().asSequence().filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView })
            .flatMap { it.all() }.filter { it.isShown }

    private fun MainActivity.texts(): Sequence<TextView> = views().filterIsInstance<TextView>()

    private fun MainActivity.findText(text: String): TextView? = texts().firstOrNull { it.text.toString() == text }

    private fun ChatFragment.texts(): List<String> =
        requireView().findViewById<View>(R.id.messages_rv).all().filterIsInstance<TextView>().map { it.text.toString() }.toList()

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

    private fun View.findText(text: String, contains: Boolean = false): TextView? = all().filterIsInstance<TextView>()
        .firstOrNull { it.isShown && if (contains) text in it.text.toString() else it.text.toString() == text }

    // --- the server ---

    /** Another user in the room of stream 5001 on their own socket.io connection; the room's `joined` answer. */
    private fun join(login: String): Pair<Socket, JSONObject> {
        val chatToken = JSONObject(serverCall("POST", "/api/auth/chat-token", serverToken(login))).getString("result")
        val joined = CopyOnWriteArrayList<JSONObject>()
        val socket = IO.socket("https://chat.streaming.example", IO.Options().apply { forceNew = true })
        sockets += socket
        socket.on("joined") { joined += it[0] as JSONObject }
        socket.on(Socket.EVENT_CONNECT) { socket.emit("join", JSONObject(mapOf("channelId" to 101, "streamId" to 5001, "jwt" to chatToken))) }
        socket.connect()
        AppDriver.waitUntil("$login joined") { joined.isNotEmpty() }
        return socket to joined[0]
    }

    /** The room's chat mode and slow mode, as a new join receives them. */
    private fun roomSettings(): JSONObject = join("carol").second.getJSONObject("chat_settings")

    private fun history(): List<JSONObject> =
        JSONObject(serverCall("GET", "/api/chat/streams/5001/messages")).getJSONArray("result").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /** The logins of the channel's moderators, as the chat's participants list gives them. */
    private fun moderators(): List<String> {
        val users = JSONObject(serverCall("GET", "/api/chat/streams/5001/participants?participant_type=CHANNEL_MODERATOR", serverToken("alice"))).getJSONArray("result")
        return (0 until users.length()).map { users.getJSONObject(it).getString("user_login") }
    }

    private fun post(path: String, body: JSONObject) = serverCall("POST", path, body = body)
}

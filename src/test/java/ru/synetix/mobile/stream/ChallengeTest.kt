package ru.synetix.mobile.stream

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.json.JSONObject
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
import ru.synetix.mobile.domain.model.FeatureToggleKey
import ru.synetix.mobile.storage.service.firebase.RemoteConfig
import ru.synetix.mobile.storage.service.preference.FeatureTogglePreference
import ru.synetix.mobile.view.chat.ChatFragment
import ru.synetix.mobile.view.start.MainActivity

/**
 * JOBS.md C6: alice, owner of channel 101, gets a viewer's new challenge in her stream's (5001) chat
 * and accepts or declines it on the chat's challenge card.
 */
@RunWith(GooglePlayServicesHostRunner::class)
@Config(qualifiers = "h1600dp") // tall enough that Home lays out the stream cards below the carousel
class ChallengeTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** C6: accept on the card: the server holds the challenge accepted and the chat shows it running, without the buttons. */
    @Test
    fun c6_acceptChallenge() {
        val chat = challengeCard()
        chat.button(R.string.challenge_button_accept)!!.tap()
        AppDriver.waitUntil("accepted on the server") { phase() == "accepted" }
        AppDriver.waitUntil("running challenge card") {
            chat.text(TITLE) != null && chat.button(R.string.challenge_button_accept) == null && chat.button(R.string.challenge_button_decline) == null
        }
    }

    /** C6: decline on the card: the server holds the challenge declined and the card leaves the chat. */
    @Test
    fun c6_declineChallenge() {
        val chat = challengeCard()
        chat.button(R.string.challenge_button_decline)!!.tap()
        AppDriver.waitUntil("declined on the server") { phase() == "rejectedByStreamer" }
        AppDriver.waitUntil("card gone") { chat.text(TITLE) == null }
        assertTrue(chat.button(R.string.challenge_button_accept) == null)
    }

    /** alice opens her stream's chat with the challenge flag on; a viewer creates a challenge, and its card shows with both buttons. */
    private fun challengeCard(): ChatFragment {
        serverCall("POST", "/__stub/remote-config", body = JSONObject(mapOf("feature_flags_android" to """{"challenge_live": true}""")))
        RemoteConfig.initFirebase()
        AppDriver.waitUntil("feature flags") { FeatureTogglePreference.isFeatureEnabled(FeatureToggleKey.CHALLENGE_LIVE) }
        AppDriver.logIn("alice", "alice-pass")
        val chat = openChat(AppDriver.start().get())
        serverCall("POST", "/__stub/challenges", body = JSONObject(mapOf("channel_id" to 101, "amount" to 700, "text" to TITLE, "id" to ID)))
        AppDriver.waitUntil("challenge card") {
            chat.text(TITLE) != null && chat.button(R.string.challenge_button_accept) != null && chat.button(R.string.challenge_button_decline) != null
        }
        return chat
    }

    private fun openChat(main: MainActivity): ChatFragment {
        AppDriver.waitUntil("stream card") { main.findViewById<View>(R.id.view_home_promoted_rv)?.findText("Any% practice") != null }
        main.findViewById<View>(R.id.view_home_promoted_rv).findText("Any% practice")!!.clickItem()
        AppDriver.waitUntil("chat") { main.supportFragmentManager.all().any { it is ChatFragment && it.isVisible } }
        val chat = main.supportFragmentManager.all().filterIsInstance<ChatFragment>().first { it.isVisible }
        AppDriver.waitUntil("chat history") { chat.requireView().findViewById<View>(R.id.messages_rv).findText("welcome everyone", contains = true) != null }
        // the sticker button shows once the chat's socket has joined the room (the joined answer)
        AppDriver.waitUntil("chat joined") { chat.requireView().findViewById<View>(R.id.fragment_chat_sticker_btn).isShown }
        return chat
    }

    private fun ChatFragment.text(text: String): TextView? = requireView().findViewById<View>(R.id.messages_rv).findText(text)

    private fun ChatFragment.button(label: Int): TextView? = text(getString(label))

    private fun View.clickItem() {
        var view: View? = this
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun View.all(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun View.findText(text: String, contains: Boolean = false): TextView? = all().filterIsInstance<TextView>()
        .firstOrNull { it.isShown && if (contains) text in it.text.toString() else it.text.toString() == text }

    /** The challenge's phase as the server holds it. */
    private fun phase(): String {
        val list = JSONObject(serverCall("GET", "/api/challenges/101")).getJSONArray("result")
        return (0 until list.length()).map { list.getJSONObject(it) }.first { it.getString("challenge_id") == ID }.getString("phase")
    }

    private companion object {
        const val ID = "c-new"
        const val TITLE = "Beat level 2 blindfolded"
    }
}

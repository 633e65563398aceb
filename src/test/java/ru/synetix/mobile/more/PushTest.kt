/*
 * Drives the app's push handling end to end under Robolectric against the test server, which each
 * test resets first. deliver pushes an intent through FcmBroadcastProcessor, picks up the service
 * start this causes and runs FcmService on that intent by hand. The token tests then poll the
 * server's token list through pushTokens. The news tests read the posted notification from the
 * shadow NotificationManager and hand its content intent back to the running MainActivity. visible
 * and all search the whole fragment tree for the screen that should appear.
 */
package ru.synetix.mobile.more

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FcmBroadcastProcessor
import host.gms.GooglePlayServicesHostRunner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL
import ru.synetix.mobile.App
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.storage.service.firebase.fcm.FcmService
import ru.synetix.mobile.view.channel.main.ChannelFragment
import ru.synetix.mobile.view.news.NewsFragment
import ru.synetix.mobile.view.start.MainActivity

/** Push: PU1 the token reaches the server, PU2 a news push becomes a notification that opens its screen. */
@RunWith(GooglePlayServicesHostRunner::class)
class PushTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** PU1: at the first start the token that Google Play services hands out is registered as active. */
    @Test
    fun pu1_firstStartRegistersToken() {
        AppDriver.logIn("alice", "alice-pass")
        AppDriver.start()
        // polled holds the time of the last fetch and starts at 0, so the first check fetches at
        // once. Because && stops early, any check within 300 ms of a fetch returns false without a
        // network call.
        var polled = 0L
        AppDriver.waitUntil("token on the server") {
            System.currentTimeMillis() - polled > 300 && pushTokens().also { polled = System.currentTimeMillis() }.length() > 0
        }
        // The wait guarantees at least one key, and the first key is taken as the token. Each
        // pushTokens call fetches the list anew, so this makes two requests.
        val token = pushTokens().keys().next()
        assertEquals(true, pushTokens().getJSONObject(token).getBoolean("active"))
    }

    /** PU1: a refreshed token of a logged-in user is registered as active. */
    @Test
    fun pu1_newTokenIsRegistered() {
        AppDriver.logIn("alice", "alice-pass")
        AppDriver.start()
        // A NEW_TOKEN intent carrying its value in the token extra, as a token refresh arrives;
        // the wait below looks for exactly this value on the server.
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-alice-1"))
        var polled = 0L
        AppDriver.waitUntil("token on the server") {
            System.currentTimeMillis() - polled > 300 && pushTokens().also { polled = System.currentTimeMillis() }.has("token-alice-1")
        }
        assertEquals(true, pushTokens().getJSONObject("token-alice-1").getBoolean("active"))
    }

    /** PU2: a news push with a deep link is shown, and opening it shows alice's channel. */
    @Test
    fun pu2_newsPushOpensItsScreen() {
        val main = AppDriver.start()
        deliver(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("event_type", "wasd_news")
                .putExtra("text_title", "Alice is live")
                .putExtra("text_body", "Come and watch")
                .putExtra("deeplink", "https://streaming.example/alice")
        )
        val notifications = shadowOf(App.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        AppDriver.waitUntil("notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Alice is live", shadowOf(notification).contentTitle)
        assertEquals("Come and watch", shadowOf(notification).contentText)

        // savedIntent is the intent the notification's PendingIntent would launch. newIntent hands
        // it to the already running MainActivity rather than starting a second one.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        main.newIntent(open)
        AppDriver.waitUntil("channel screen") { visible<ChannelFragment>(main.get()) != null }
    }

    /** As Firebase hands a message or a new token to the app: a high-priority start of its messaging service. */
    private fun deliver(intent: Intent) {
        val app = ApplicationProvider.getApplicationContext<App>()
        // process starts the messaging service for the intent rather than calling it directly, so
        // that start is caught below. Setting the package keeps the intent inside the app.
        FcmBroadcastProcessor(app).process(intent.setPackage(app.packageName).addFlags(Intent.FLAG_RECEIVER_FOREGROUND))
        var started: Intent? = null
        // The start can come after process returns, so the shadow application is polled for the
        // next started service.
        AppDriver.waitUntil("messaging service started") { started = shadowOf(app).nextStartedService; started != null }
        val service = Robolectric.buildService(FcmService::class.java, started).create()
        // Robolectric does not run a started service by itself: create, then startCommand with
        // flags 0 and start id 1, run the service on the caught intent.
        service.startCommand(0, 1)
    }

    /**
     * The reply is a JSON object keyed by token, each entry holding an active flag, as has and
     * getJSONObject read it.
     */
    private fun pushTokens(): JSONObject = JSONObject(URL("https://streaming.example/__stub/push-tokens").readText())

    /**
     * Of the matching fragments that are resumed and have a view, the last one in the tree walk
     * wins, so a later or nested screen beats an earlier one.
     */
    private inline fun <reified T : Fragment> visible(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    /**
     * Lists each fragment before the fragments of its child manager, recursing depth first.
     */
    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** PU2: a news push without a link (payload in "json") opens the news screen with the image its payload names. */
    @Test
    fun pu2_newsPushWithPayloadKeepsItsImage() {
        val main = AppDriver.start()
        val image = "https://static.streaming.example/images/news/week3.png"
        // Without a deeplink extra, the link and the image travel in the json extra as a JSON
        // string; the test checks that image_url reaches the news screen's arguments.
        deliver(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("event_type", "wasd_news")
                .putExtra("text_title", "League week 3")
                .putExtra("text_body", "The results are in")
                .putExtra("json", JSONObject(mapOf("url" to "https://streaming.example/ls7", "image_url" to image)).toString())
        )
        val notifications = shadowOf(App.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        AppDriver.waitUntil("notification") { notifications.allNotifications.isNotEmpty() }
        main.newIntent(shadowOf(notifications.allNotifications.single().contentIntent).savedIntent)
        AppDriver.waitUntil("news screen") { visible<NewsFragment>(main.get()) != null }
        assertEquals(image, visible<NewsFragment>(main.get())!!.requireArguments().getString("image_url"))
    }
}

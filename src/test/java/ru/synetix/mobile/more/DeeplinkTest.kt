package ru.synetix.mobile.more

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.view.channel.main.ChannelFragment
import ru.synetix.mobile.view.clip.screen.ClipFragment
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.common.webview.WebViewFragment
import ru.synetix.mobile.view.deeplinkage.DeeplinkActivity
import ru.synetix.mobile.view.deeplinkage.DeeplinkErrorFragment
import ru.synetix.mobile.view.game.game.GameFragment
import ru.synetix.mobile.view.league.info.LeagueInfoFragment
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.user.followed.current.CurrentFollowedChannelFragment

/** Deep links (DL1 content, DL2 sections, D2 web page; DL3 is in user/AccountTest): a VIEW intent opens its screen in MainActivity. */
@RunWith(host.gms.GooglePlayServicesHostRunner::class)
class DeeplinkTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** DL1: a channel name, a clip and a game link each open their screen. */
    @Test
    fun dl1_contentLinks() {
        val main = AppDriver.start()
        open<ChannelFragment>(main, "https://streaming.example/alice")
        open<ClipFragment>(main, "https://streaming.example/alice?clip=201")
        open<GameFragment>(main, "https://streaming.example/games/2")
    }

    /** DL2 + D2: a section link, the speed test web page, and an unknown link's error screen. */
    @Test
    fun dl2_sectionLinksAndUnknown() {
        val main = AppDriver.start()
        open<LeagueInfoFragment>(main, "https://streaming.example/ls7")
        open<WebViewFragment>(main, "http://streaming.example/speedtest")
        open<DeeplinkErrorFragment>(main, "https://streaming.example/a/b/c/d")
    }

    /** DL2: signed out, the favorites link opens the followed channels with the error for a refused call. */
    @Test
    fun dl2_favoritesSignedOut() {
        val main = AppDriver.start()
        open<CurrentFollowedChannelFragment>(main, "https://streaming.example/subscriptions/favorites")
        AppDriver.waitUntil("the error view") { visible<BaseErrorFragment>(main.get()) != null }
        assertTrue(visible<BaseErrorFragment>(main.get()) is UnhandledErrorFragment)
    }

    /** DL2: the privacy policy link opens the privacy policy document. */
    @Test
    fun dl2_privacyLink() {
        val main = AppDriver.start()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://streaming.example/assets/docs/privacy.pdf"))
        val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup()
        AppDriver.waitUntil("MainActivity started") { shadowOf(deeplink.get()).nextStartedActivity != null }
        main.pause().resume()
        var document: Intent? = null
        AppDriver.waitUntil("the document opened") { document = shadowOf(main.get()).nextStartedActivity; document != null }
        assertEquals("/assets/docs/privacy.pdf", document!!.data!!.path)
    }

    private inline fun <reified T : Fragment> open(main: ActivityController<MainActivity>, link: String): T {
        val app = main.get().application
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The manifest's filter is what routes the link to DeeplinkActivity.
        val handlers = app.packageManager.queryIntentActivities(Intent(intent).setPackage(app.packageName), 0)
        assertEquals(DeeplinkActivity::class.java.name, handlers.single().activityInfo.name)
        val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup()
        var next: Intent? = null
        AppDriver.waitUntil("MainActivity started for $link") {
            next = shadowOf(deeplink.get()).nextStartedActivity
            next != null
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        main.pause().resume()
        AppDriver.waitUntil("${T::class.java.simpleName} for $link") { visible<T>(main.get()) != null }
        return visible<T>(main.get())!!.also { assertTrue(it.isResumed) }
    }

    private inline fun <reified T : Fragment> visible(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** DL2: after an unknown link's error screen is scheduled, the deep link activity is finished, not left behind it. */
    @Test
    fun dl2_unknownLinkFinishesDeeplinkActivity() {
        val main = AppDriver.start()
        val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://streaming.example/a/b/c/d"))).setup()
        AppDriver.waitUntil("MainActivity started") { shadowOf(deeplink.get()).nextStartedActivity != null }
        main.pause().resume()
        AppDriver.waitUntil("the error screen") { visible<DeeplinkErrorFragment>(main.get()) != null }
        assertTrue(deeplink.get().isFinishing)
    }
}

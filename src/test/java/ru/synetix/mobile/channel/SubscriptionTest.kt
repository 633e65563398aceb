package ru.synetix.mobile.channel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.subscription.SubscriptionState
import ru.synetix.mobile.tap
import ru.synetix.mobile.view.channel.main.ChannelFragment
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionDialog
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsFragment
import ru.synetix.mobile.view.subscription.subscribers.SubscribersFragment
import ru.synetix.mobile.view.user.followed.FollowedChannelsFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.stream.StreamFragment
import ru.synetix.mobile.view.stream.StreamState
import ru.synetix.mobile.view.stream.info.StreamInfoFragment

/** Follow and subscription lists (F3-F6) show what the server holds. */
@RunWith(GooglePlayServicesHostRunner::class)
class SubscriptionTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** F3: the channels another user (alice) follows. */
    @Test
    fun f3_channelsAnotherUserFollows() {
        val main = start()
        main.navigationManager.open(Screens.FollowedChannelsScreen(false, 1))
        waitForTexts({ main.screen<FollowedChannelsFragment>() }, "bobplays", "carolchess")
    }

    /**
     * F4: a current subscriber (carol) opens the offer with the stream info's Subscribe button and is offered to prolong; a
     * former one (bob) to buy anew; a channel that sells no subscriptions (carolchess) offers none.
     */
    @Test
    fun f4_subscriptionOffer() {
        AppDriver.logIn("carol", "carol-pass")
        val main = start()
        main.navigationManager.open(Screens.StreamScreen(1001, 101))
        waitForTexts({ main.screen<StreamFragment>() }, "Info")
        main.screen<StreamFragment>()!!.tapText("Info")
        AppDriver.waitUntil("subscribe button in view") { main.screen<StreamInfoFragment>()?.findViewById<View>(R.id.button_subscribe)?.inView() == true }
        main.screen<StreamInfoFragment>()!!.findViewById<View>(R.id.button_subscribe).tap()
        // The offer starts loading two seconds after it opens (BuySubscriptionDialog.onViewCreated).
        AppDriver.waitUntil("offer open") { main.screen<BuySubscriptionDialog>() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        waitForTexts({ main.screen<BuySubscriptionDialog>() }, main.getString(R.string.buy_subscription_prolong_title))
        AppDriver.logIn("bob", "bob-pass")
        main.navigationManager.back()
        AppDriver.waitUntil("offer closed") { main.fragments<BuySubscriptionDialog>().isEmpty() }
        main.navigationManager.open(Screens.BuySubscriptionScreen(101, "alice", 1, 300))
        // The offer starts loading two seconds after it opens (BuySubscriptionDialog.onViewCreated).
        AppDriver.waitUntil("offer open") { main.screen<BuySubscriptionDialog>() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        waitForTexts({ main.screen<BuySubscriptionDialog>() }, main.getString(R.string.buy_subscription_new_title_part1))

        main.navigationManager.back()
        val first = main.fragments<StreamFragment>().single()
        main.navigationManager.open(Screens.StreamScreen(1004, 103))
        AppDriver.waitUntil("carolchess's stream") { main.fragments<StreamFragment>().any { it !== first && it.view?.findText("Info") != null } }
        val stream = main.fragments<StreamFragment>().single { it !== first }
        stream.requireView().tapText("Info")
        val info = stream.childFragmentManager.all().filterIsInstance<StreamInfoFragment>().single()
        var sold: SubscriptionState? = null
        val watch = info.presenter.subscribe({ state: StreamState -> (state as? StreamState.Data)?.subscriptionState?.let { sold = it } }, {})
        AppDriver.waitUntil("what carolchess sells, and the support buttons in view") {
            sold != null && info.view?.findViewById<View>(R.id.button_amazing_extended)?.inView() == true
        }
        watch.dispose()
        assertFalse(info.requireView().findViewById<View>(R.id.button_subscribe).isShown)
    }

    /** F5: my paid subscriptions list the channel, which opens. */
    @Test
    fun f5_mySubscriptions() {
        AppDriver.logIn("carol", "carol-pass")
        val main = start()
        main.navigationManager.open(Screens.MySubscriptionsScreen())
        waitForTexts({ main.screen<MySubscriptionsFragment>() }, "alice")
        main.screen<MySubscriptionsFragment>()!!.clickText("alice")
        AppDriver.waitUntil("channel screen") { main.fragments<ChannelFragment>().isNotEmpty() }
    }

    /** F6: my channel's subscribers. */
    @Test
    fun f6_myChannelSubscribers() {
        AppDriver.logIn("alice", "alice-pass")
        val main = start()
        main.navigationManager.open(Screens.SubscribersScreen(101))
        waitForTexts({ main.screen<SubscribersFragment>() }, "carol")
    }

    private fun start(): MainActivity = AppDriver.start().get()

    /** Shown and within its window's width, once the pager has scrolled its page in (the clock runs and frames are drawn meanwhile). */
    private fun View.inView(): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        rootView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        val at = IntArray(2).also { getLocationInWindow(it) }
        return isShown && at[0] >= 0 && at[0] + width <= rootView.width
    }

    /** Taps the nearest clickable view around the text [text] under this view. */
    private fun View.tapText(text: String) {
        var view: View? = seek(text) ?: throw AssertionError("no view shows \"$text\"")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.tap()
    }
}

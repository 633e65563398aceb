package ru.synetix.mobile.channel

import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.view.channel.main.ChannelFragment
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionDialog
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsFragment
import ru.synetix.mobile.view.subscription.subscribers.SubscribersFragment
import ru.synetix.mobile.view.user.followed.FollowedChannelsFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.stream.StreamFragment
import ru.synetix.mobile.view.stream.info.StreamInfoFragment

/** Follow and subscription lists (F3-F6) show what the server holds. */
@RunWith(RobolectricTestRunner::class)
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

    /** F4: a current subscriber (carol) opens the offer with the stream info's Subscribe button and is offered to prolong; a former one (bob) to buy anew. */
    @Test
    fun f4_subscriptionOffer() {
        AppDriver.logIn("carol", "carol-pass")
        val main = start()
        main.navigationManager.open(Screens.StreamScreen(1001, 101))
        waitForTexts({ main.screen<StreamFragment>() }, "Info")
        main.screen<StreamFragment>()!!.clickText("Info")
        AppDriver.waitUntil("subscribe button") { main.screen<StreamInfoFragment>()?.findViewById<View>(R.id.button_subscribe)?.isShown == true }
        main.screen<StreamInfoFragment>()!!.findViewById<View>(R.id.button_subscribe).performClick()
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
}

package ru.synetix.mobile.user

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.serverCall
import ru.synetix.mobile.serverToken
import org.json.JSONObject
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.start.all
import ru.synetix.mobile.view.channel.main.ChannelFragment
import ru.synetix.mobile.view.league.guide.LeagueGuideFragment
import ru.synetix.mobile.view.league.info.LeagueInfoFragment
import android.content.Intent
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import ru.synetix.mobile.view.league.join.ChooseLeagueFragment
import ru.synetix.mobile.view.league.join.LeagueOnboardingFragment
import ru.synetix.mobile.view.league.join.LeagueRulesFragment
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksFragment
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.start.league.view_models.LeagueSwitchBtnsView
import ru.synetix.mobile.view.start.league.view_models.LeagueTableBtnsView
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryFragment

/** League tab: L1 standings, L2 switching, L4 leave + L3 join, L5 boost, L6 past weeks, L7 guide, L8 help form, X6 coins history. */
@RunWith(host.gms.GooglePlayServicesHostRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class LeagueTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** L1: the League tab shows the streamers' standings; a row opens that channel. */
    @Test
    fun l1_standingsOpenChannel() {
        val (main, league) = leagueTab()
        AppDriver.waitUntil("standings") { league.requireView().findText("alice") != null && league.requireView().findText("bob") != null }
        // A row answers clicks once its data is bound.
        AppDriver.waitUntil("bob's channel") {
            if (visible<ChannelFragment>(main) == null) league.view?.findText("bob")?.clickItem()
            visible<ChannelFragment>(main) != null
        }
    }

    /** L1: a winner's place number is not drawn in the colour of the icon behind it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun l1_winnerPlaceNumberShows() {
        val (main, league) = leagueTab()
        AppDriver.waitUntil("a winner's icon") { league.requireView().all().any { it.id == R.id.view_league_table_item_num_icon && it.isShown } }
        val icon = league.requireView().all().first { it.id == R.id.view_league_table_item_num_icon && it.isShown }
        val place = (icon.parent as View).findViewById<TextView>(R.id.view_league_table_item_place)
        val decor = main.window.decorView
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
        val at = IntArray(2).also { icon.getLocationInWindow(it) }
        assertNotEquals(place.currentTextColor, screen.getPixel(at[0] + icon.width / 6, at[1] + icon.height / 2))
    }

    /** L2: the selector switches to the viewers league, whose standings hold carol and no alice. */
    @Test
    fun l2_switchToViewers() {
        val (_, league) = leagueTab()
        AppDriver.waitUntil("standings") { league.requireView().findText("alice") != null }
        league.requireView().find<LeagueSwitchBtnsView>()!!.findViewWithTag<View>(LeagueType.LS_S7_VIEWERS).performClick()
        AppDriver.waitUntil("viewers standings") {
            league.requireView().findText("carol") != null && league.requireView().findText("alice") == null
        }
    }

    /** L4 + L3: alice leaves the streamers league from the menu, then joins again through the join dialog. */
    @Test
    fun l4_l3_leaveAndJoinAgain() {
        val (main, league) = leagueTab("alice", "alice-pass")
        AppDriver.waitUntil("my card") { league.requireView().findViewById<View>(R.id.my_league_card_coins_btn)?.isShown == true }
        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.fragment_league_exit, 0))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive_button).performClick()
        AppDriver.waitUntil("join button") { league.requireView().findViewById<View>(R.id.league_btn_join_btn)?.isShown == true }

        league.requireView().findViewById<View>(R.id.league_btn_join_btn).performClick()
        AppDriver.waitUntil("league rules") {
            visible<LeagueOnboardingFragment>(main)?.requireView()?.findViewById<View>(R.id.league_onboarding_next)?.performClick()
            visible<ChooseLeagueFragment>(main)?.requireView()?.findViewById<View>(R.id.choose_league_streamer)?.performClick()
            visible<LeagueRulesFragment>(main) != null
        }
        val rules = visible<LeagueRulesFragment>(main)!!
        rules.requireView().findViewById<CheckBox>(R.id.league_rules_agree_checkbox).performClick()
        rules.requireView().findViewById<View>(R.id.league_rules_join).performClick()
        AppDriver.waitUntil("my card again") { league.requireView().findViewById<View>(R.id.my_league_card_coins_btn)?.isShown == true }
    }

    /** L5: alice buys a boost from her card with her last coins; the coins on the card drop, and the button, now out of reach, looks disabled. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun l5_buyBoost() {
        val alice = serverToken("alice")
        repeat(4) { serverCall("POST", "/api/v2/leagues/boost", alice, JSONObject(mapOf("booster_code" to "league_s7_boost_standard"))) }
        val (_, league) = leagueTab("alice", "alice-pass")
        val coins = { league.requireView().findViewById<TextView>(R.id.my_league_card_coins_text)?.text?.toString() }
        val button = { league.requireView().findViewById<View>(R.id.my_league_card_buy_boost) }
        AppDriver.waitUntil("my coins") { !coins().isNullOrEmpty() }
        val before = coins()
        val enabledLook = button().drawnBackground()
        button().performClick()
        AppDriver.waitUntil("coins spent") { coins() != before && !button().isEnabled }
        assertNotEquals(enabledLook, button().drawnBackground())
    }

    /** The colour this view draws at the middle of its left end (a button's text sits in its middle). */
    private fun View.drawnBackground(): Int =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }.getPixel(height / 2, height / 2)

    /** L6: in the viewers league, the history button opens past weeks with their standings, headed by their week number. */
    @Test
    fun l6_pastWeeks() {
        val (main, league) = leagueTab()
        AppDriver.waitUntil("standings") { league.requireView().findText("alice") != null }
        league.requireView().find<LeagueSwitchBtnsView>()!!.findViewWithTag<View>(LeagueType.LS_S7_VIEWERS).performClick()
        AppDriver.waitUntil("history button") { league.requireView().find<LeagueTableBtnsView>() != null }
        league.requireView().find<LeagueTableBtnsView>()!!.performClick()
        val weeks = waitFor<LeaguePastWeeksFragment>(main)
        AppDriver.waitUntil("past standings") { weeks.requireView().findText("carol") != null }
        AppDriver.waitUntil("week header") { weeks.requireView().findText(main.getString(R.string.week, "1")) != null }
    }

    /**
     * X6: the coins button on my card opens the coins history, filled from the server; an operation without a
     * breakdown (alice's boost purchase, -300) stays in it.
     */
    @Test
    fun x6_coinsHistory() {
        val (main, league) = leagueTab("alice", "alice-pass")
        AppDriver.waitUntil("my coins") { !league.requireView().findViewById<TextView>(R.id.my_league_card_coins_text)?.text.isNullOrEmpty() }
        league.requireView().findViewById<View>(R.id.my_league_card_coins_btn).performClick()
        val history = waitFor<CoinsHistoryFragment>(main)
        AppDriver.waitUntil("coin operations") {
            history.requireView().find<RecyclerView>()?.let { it.isShown && (it.adapter?.itemCount ?: 0) > 0 } == true
        }
        AppDriver.waitUntil("the boost purchase") { history.requireView().findText("-300") != null }
    }

    /** L7: the League menu's guide opens the guide screen with its content. */
    @Test
    fun l7_guide() {
        val (main, _) = leagueTab()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        AppDriver.waitUntil("guide in the menu") { toolbar.menu.findItem(R.id.fragment_league_guide)?.isVisible == true }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.fragment_league_guide, 0))
        val guide = waitFor<LeagueGuideFragment>(main)
        AppDriver.waitUntil("guide content") { guide.requireView().findText(main.getString(R.string.additional_link)) != null }
    }

    /** L8: signed in, the League menu's help opens the browser on the league form, filled with my data. */
    @Test
    fun l8_helpFormOpensBrowser() {
        val (main, _) = leagueTab("alice", "alice-pass")
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        AppDriver.waitUntil("help in the menu") { toolbar.menu.findItem(R.id.fragment_league_help)?.isVisible == true }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.fragment_league_help, 0))
        AppDriver.waitUntil("browser started") { shadowOf(main).peekNextStartedActivity() != null }
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.CATEGORY_APP_BROWSER, browser.selector?.categories?.single())
        val form = browser.data!!
        assertEquals("league-form.example", form.host)
        assertEquals("alice", form.getQueryParameter("user_login"))
        assertEquals("alice@mail.example", form.getQueryParameter("user_email"))
        assertEquals("LS_S7_STREAMERS", form.getQueryParameter("league_code"))
    }

    private fun leagueTab(login: String? = null, password: String? = null): Pair<MainActivity, LeagueInfoFragment> {
        if (login != null) AppDriver.logIn(login, password!!)
        val main = AppDriver.start().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_league
        return main to waitFor(main)
    }

    private fun View.findText(text: String): TextView? = when {
        this is TextView -> takeIf { isShown && it.text.toString() == text }
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    private inline fun <reified T : View> View.find(): T? = find(T::class.java)

    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) && isShown -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    /** Clicks the nearest clickable view holding this one (a list row). */
    private fun View.clickItem() {
        var view: View? = this
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private inline fun <reified T : Fragment> waitFor(main: MainActivity): T {
        AppDriver.waitUntil(T::class.java.simpleName) { visible<T>(main) != null }
        return visible<T>(main)!!
    }

    private inline fun <reified T : Fragment> visible(main: MainActivity): T? =
        all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }

    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}

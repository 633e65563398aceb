/*
 * Renders a league card for the current user: role title, place, LP, streamer statistics, avatar,
 * name, coin balance and a paid boost section with a buy button. Callers push data through
 * setter-style methods. leagueUser, coins, name, avatar and inFrame write to views at once, while
 * the boost-related setters only store fields that renderBoost reads later, so afterPropsSet must
 * run after them. While a paid boost is active, renderBoost starts a 10-second main-thread timer
 * that calls renderBoost again to refresh the remaining time. Each view is looked up by id on
 * every call, so the layout holding these ids must already be inflated as children.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.concurrent.TimeUnit

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.league.LeagueStageUser
import ru.synetix.mobile.domain.model.league.ModifierType
import ru.synetix.mobile.domain.model.league.getRate
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.realNow
import ru.synetix.mobile.util.extension.getDiffWithRealNow
import ru.synetix.mobile.util.extension.getShortTimeLeftString
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.loadFromUrl
import ru.synetix.mobile.util.extension.view.setMargins
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.common.custom.LoadingButton
import ru.synetix.mobile.view.common.custom.RoundedCornerImageView

/**
 * Card view whose boost section is rebuilt from stored fields each time renderBoost runs, rather
 * than updated one field at a time.
 */
class MyLeagueCardView : FrameLayout, Contextful {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Satisfies Contextful by returning the view's own context.
     */
    override fun requireContext(): Context {
        return context
    }

    /**
     * A cold Single: each subscription starts a fresh 10-second countdown and then re-renders the
     * boost section on the main thread.
     */
    private val timer = Single.timer(10, TimeUnit.SECONDS, mainThread())
        .doOnSuccess { renderBoost() }
    /**
     * At most one pending timer is tracked; renderBoost and leagueUser(null) dispose it.
     */
    private var timerDisposable: Disposable? = null

    private var showConditions: Boolean = true
    private var showBoost: Boolean = false
    /**
     * Starts from a resource default and changes only when boostPrice receives a non-null value.
     */
    private var boostPrice: Int = resources.getInteger(R.integer.league_boost_default_price)
    private var boostBuyingInProgress = false
    private var paidBoostRate: Int = 0
    /**
     * Kept for coinsBtnClick and renderBoost; while null the boost section stays hidden.
     */
    private var coins: Int? = null
    private var user: LeagueStageUser? = null
    private var leagueEnded: Boolean = false

    fun paidBoostRate(rate: Int) {
        paidBoostRate = rate
    }
    fun leagueUser(user: LeagueStageUser?) {
        // A null user only stops the refresh timer; the previously stored user and the texts
        // already shown stay as they were.
        if (user == null) {
            timerDisposable?.dispose()
            return
        }

        this.user = user

        when (user) {
            is LeagueStageUser.ViewersLeagueUser -> {
                findViewById<TextView>(R.id.my_league_card_title).setText(R.string.viewer)

                // A missing place is formatted as the literal 0.
                findViewById<TextView>(R.id.my_league_card_place).text = resources.getString(
                    R.string.league_place, user.place?.toSeparatedCountString() ?: 0
                )

                findViewById<TextView>(R.id.my_league_card_lp_text).text = resources.getString(
                    R.string.league_lp, user.lp.toSeparatedCountString()
                )

                findViewById<TextView>(R.id.my_league_card_lp_diff_text).text =
                    resources.getText(R.string.league_lp_earned)
            }
            is LeagueStageUser.StreamersLeagueUser -> {
                findViewById<TextView>(R.id.my_league_card_title).setText(R.string.streamer)

                findViewById<TextView>(R.id.my_league_card_place).text = getStreamerPlaceText(user)

                findViewById<TextView>(R.id.my_league_card_lp_text).text =
                    resources.getString(R.string.league_lp, user.lp.toSeparatedCountString())

                // Integer division truncates, so 150 streamed minutes show as 2 hours; a null
                // value shows 0.
                val hours = (user.minutesStreamed?.div(60)) ?: 0L
                val avgOnline = user.avgOnline ?: 0
                findViewById<TextView>(R.id.my_league_card_lp_diff_text).text = span {
                    plain(resources.getString(R.string.league_avg_online, avgOnline))
                    nextLine()
                    plain(resources.getString(R.string.league_user_card_item_hours, hours))
                }
            }
        }
    }

    /**
     * Uses the same place format as the viewer branch, with 0 for a missing place.
     */
    private fun getStreamerPlaceText(user: LeagueStageUser.StreamersLeagueUser): String {
        return resources.getString(
            R.string.league_place,
            user.place?.toSeparatedCountString() ?: 0
        )
    }

    fun avatar(url: String?) {
        url?.let {
            findViewById<RoundedCornerImageView>(R.id.my_league_card_avatar).loadFromUrl(it)
        }
    }

    /**
     * Passing false leaves any badge set by an earlier true call in place.
     */
    fun applyStraightBage(apply: Boolean) {
        if (apply) {
            findViewById<TextView>(R.id.my_league_card_title).background = ContextCompat.getDrawable(context, R.drawable.ic_league_streamer_badge)
        }
    }

    fun name(name: String?) {
        name?.let {
            findViewById<TextView>(R.id.my_league_card_username).text = it
        }
    }

    /**
     * The stored value is also what coinsBtnClick hands to its listener and what renderBoost
     * compares with the price; null shows an empty text.
     */
    fun coins(coins: Int?) {

        this.coins = coins

        findViewById<TextView>(R.id.my_league_card_coins_text).text = coins?.toSeparatedCountString() ?:""
    }

    /**
     * Like the setters below, this only stores the value; it becomes visible on the next
     * renderBoost.
     */
    fun leagueEnded(leagueEnded: Boolean) {
        this.leagueEnded = leagueEnded
    }

    fun showConditions(show: Boolean) {
        showConditions = show
    }

    fun showBoost(show: Boolean) {
        showBoost = show
    }

    fun boostPrice(price: Int?) {
        price?.let {
            boostPrice = it
        }
    }

    fun boostBuyingInProgress(inProgress: Boolean) {
        boostBuyingInProgress = inProgress
    }

    /**
     * Framed cards get a darker background and 16-dimen side margins on the inner frame; unframed
     * cards get zero margins.
     */
    fun inFrame(inFrame: Boolean) {
        setBackgroundColor(
            if (inFrame) context.getColorByRes(R.color.gray_black)
            else context.getColorByRes(R.color.gray_dark)
        )

        val margin = if (inFrame) {
            resources.getDimensionPixelOffset(R.dimen.padding_16)
        } else {
            0
        }

        findViewById<ConstraintLayout>(R.id.my_league_card_frame).setMargins(
            leftMarginPx = margin,
            rightMarginPx = margin
        )
    }

    fun showLeagueTitle(show: Boolean) {
        findViewById<TextView>(R.id.my_league_card_title).show(show)
    }

    fun lpBtnClick(listener: (() -> Unit)?) {}

    /**
     * The listener receives coins as stored at click time, not at registration.
     */
    fun coinsBtnClick(listener: (Int?) -> Unit) {
        findViewById<View>(R.id.my_league_card_coins_btn).setOnClickListener { listener(coins) }
    }

    /**
     * The analytics event is reported on every click, even when no listener is given.
     */
    fun buyBoostClick(listener: (() -> Unit)?) {
        findViewById<LoadingButton>(R.id.my_league_card_buy_boost).setOnClickListener {
            Analytics.League.reportBuyBoostClick()
            listener?.invoke()
        }
    }

    /**
     * Builds text like "label, space, coin icon, small offset, count"; active chooses the white
     * icon and inactive the gray one.
     */
    private fun coinsString(beginningStringRes: Int, count: Int, active: Boolean): Spannable {
        return span {
            plain(beginningStringRes)
            space()
            image(if (active) R.drawable.ic_coin_mini_white else R.drawable.ic_coin_mini_gray_light)
            offset(R.dimen.padding_2)
            plain("$count")
        }
    }

    /**
     * Call once all props are set, so the boost section reflects them together.
     */
    fun afterPropsSet() {
        renderBoost()
    }

    /**
     * Only streamer users get game boost lines or the paid boost section; for viewers both are
     * hidden.
     */
    internal fun renderBoost() {
        val streamer = user as? LeagueStageUser.StreamersLeagueUser

        // game-specific boosts from the streamer's modifiers
        var hasGameBoost = false
        streamer?.modifiers?.let { modifiers ->
            for (modifier in modifiers) {
                // VALORANT and IRL write the same view, so when several match, the last one's rate
                // is shown; other codes skip without setting hasGameBoost.
                when (modifier.product.code) {
                    ModifierType.VALORANT -> {
                        findViewById<TextView>(R.id.my_league_card_boost_game).text =
                            resources.getString(R.string.league_boost_valorant, modifier.meta.getRate())
                    }
                    ModifierType.IRL -> {
                        findViewById<TextView>(R.id.my_league_card_boost_game).text =
                            resources.getString(R.string.league_boost_irl, modifier.meta.getRate())
                    }
                    else -> continue
                }
                hasGameBoost = true
            }
        }
        findViewById<TextView>(R.id.my_league_card_boost_game).show(hasGameBoost)

        // A local copy lets the compiler smart-cast coins to non-null below.
        val coins = coins
        if (streamer != null && coins != null && showBoost) {
            val payBoostUntil = streamer.payBoostUntil
            findViewById<ConstraintLayout>(R.id.my_league_card_boost).show()
            // A null payBoostUntil compares against 0 and counts as inactive, so the !! further
            // down only runs when the date exists.
            val active = realNow() < (payBoostUntil?.timeInMillis ?: 0)

            findViewById<TextView>(R.id.my_league_card_boost_active).apply {
                text = if (active) resources.getString(R.string.league_boost_active, paidBoostRate) else resources.getText(R.string.league_boost)
                isEnabled = active
            }

            findViewById<TextView>(R.id.my_league_card_boost_time).apply {
                setTextColor(
                    if (active) Color.WHITE else context.getColorByRes(R.color.gray)
                )
                text = if (active) payBoostUntil!!.getDiffWithRealNow().getShortTimeLeftString(
                    TimeUnit.MILLISECONDS, resources
                ) else resources.getString(R.string.league_boost_inactive)
            }
            findViewById<LoadingButton>(R.id.my_league_card_buy_boost).apply {
                // Needs an open league and enough coins; with price 100 and 80 coins the button is
                // disabled and the label asks for the missing 20.
                isEnabled = !leagueEnded && boostPrice <= coins
                loading = boostBuyingInProgress
                // The label is chosen in this order: empty while a purchase is loading, then
                // league ended, then not enough coins, then prolong or buy.
                text = if (boostBuyingInProgress) {
                    span {  }
                } else if (leagueEnded) {
                    span { plain(R.string.league_end_3) }
                } else if (coins < boostPrice) {
                    coinsString(R.string.league_boost_not_enough_coins, boostPrice - coins, false)
                } else {
                    if (active) { //уже куплено, можно проплатить подольше
                        coinsString(R.string.league_boost_prolong, boostPrice, true)
                    } else { //можно купить в первый раз
                        coinsString(R.string.league_boost_buy, boostPrice, true)
                    }
                }
            }

            // The old timer is disposed first, so re-rendering never leaves two countdowns
            // pending; once the boost expires, no new timer is started and refreshing stops.
            timerDisposable?.dispose()
            if(active) {
                // The empty error handler swallows timer errors instead of letting them reach
                // RxJava's global handler.
                timerDisposable = timer.subscribeBy(
                    onError = {},
                )
            }
        } else {
            // Hidden for non-streamers, for an unknown coin balance, or when showBoost is false.
            findViewById<ConstraintLayout>(R.id.my_league_card_boost).hide()
        }
    }
}

/*
 * Shows an overlay panel of gifts for a stream, built from arguments that createInstance packs and
 * that inject, placePanel and initPresenter read back. The presenter takes user input as mutations
 * and answers with states passed to render and one-off actions passed to action. The state feeds
 * the gift list controller and the XP, coin and login blocks. Gift clicks and a successful login
 * go in as mutations. Close actions, back presses, taps outside the panel and downward flings all
 * run the same animated dismiss. The injected component is built in inject and released in
 * onDestroyView.
 */
package ru.synetix.mobile.view.stream.gifts

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.rxjava3.kotlin.addTo

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.absoluteValue

import kotlinx.android.synthetic.main.fragment_gifts_panel.*

import ru.synetix.mobile.R
import ru.synetix.mobile.animations.runFor
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.GiftsPanelComponentInitializer
import ru.synetix.mobile.domain.model.WalletCurrency
import ru.synetix.mobile.util.extension.getShortTimeLeftString
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.bottomMargin
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration
import ru.synetix.mobile.view.common.salo.SaloBarDuration
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.animations.dismissAnimation
import ru.synetix.mobile.view.common.salo.animations.appearAnimation
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.user.login.LoginResult

class GiftsPanelFragment : OverlayNavigationFragment() {

    /**
     * Argument keys shared by createInstance, which writes them, and inject, placePanel and
     * initPresenter, which read them; a key that is missing from the bundle reads back as 0 or
     * false.
     */
    companion object {
        private const val ARG_STREAM_ID = "stream_id"
        private const val ARG_CHANNEL_ID = "channel_id"
        private const val ARG_MC_ID = "mc_id"
        private const val ARG_STREAMER_IN_LEAGUE = "streamer_in_league"
        private const val ARG_STREAM_WITH_LEAGUE_TAG = "stream_with_league_tag"
        private const val ARG_INPUT_HEIGHT = "input_height"

        fun createInstance(
            streamId: Long,
            channelId: Long,
            mcId: Long,
            streamerInLeague: Boolean,
            streamWithLeagueTag: Boolean,
            inputHeight: Int
        ): GiftsPanelFragment =
            GiftsPanelFragment().addArguments {
                putLong(ARG_STREAM_ID, streamId)
                putLong(ARG_CHANNEL_ID, channelId)
                putLong(ARG_MC_ID, mcId)
                putBoolean(ARG_STREAMER_IN_LEAGUE, streamerInLeague)
                putBoolean(ARG_STREAM_WITH_LEAGUE_TAG, streamWithLeagueTag)
                putInt(ARG_INPUT_HEIGHT, inputHeight)
            }
    }

    override val enableRotation: Boolean? = null

    @Inject
    lateinit var presenter: IStatePresenter<GiftsPanelState, GiftsPanelMutation, GiftsPanelAction, GiftsPanelInitData>

    /**
     * Turns each gift click from the list into a GiftClick mutation; the lambda reads presenter
     * only when a click happens, not while this field is initialised before inject has run.
     */
    private val controller = GiftsController {
        presenter.mutation(GiftsPanelMutation.GiftClick(it))
    }
    private val flingDetector = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Only mostly vertical flings count, and of those only downward ones close the
                // panel, since screen y grows downward: velocityX 200 with velocityY 900
                // dismisses, while velocityY -900 does nothing. Every fling is reported as
                // handled.
                if (velocityY.absoluteValue > velocityX.absoluteValue) {
                    if (velocityY > 0) {
                        dismiss()
                    }
                }
                return true
            }
        }
    )

    /**
     * Builds the component from the fragment arguments and injects presenter; the input height is
     * not passed to the component and is used only by placePanel.
     */
    override fun inject(savedInstanceState: Bundle?) {
        val args = requireArguments()

        val initializer = GiftsPanelComponentInitializer(
            streamId = args.getLong(ARG_STREAM_ID),
            channelId = args.getLong(ARG_CHANNEL_ID),
            mcId = args.getLong(ARG_MC_ID),
            streamerInLeague = args.getBoolean(ARG_STREAMER_IN_LEAGUE),
            streamWithLeagueTag = args.getBoolean(ARG_STREAM_WITH_LEAGUE_TAG)
        )

        Components.giftsPanelComponent
            .get(initializer)
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(
            R.layout.fragment_gifts_panel,
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A panel restored from saved state is closed at once instead of being shown again.
        if (savedInstanceState != null) {
            navigationManager.back()
        }

        view.setBackgroundColor(Color.TRANSPARENT)

        // initList sets the layout manager and controller before initPresenter subscribes, so the
        // first rendered state goes into a list that is already set up.
        placePanel()
        initList()
        initLoginBtn()
        initAnimations()
        initPresenter()
        subscribeToScreenResult()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the component held by Components, so the next inject builds one from the new
        // arguments.
        Components.giftsPanelComponent.clear()
        gifts_panel_list.clear()
    }

    /**
     * Back is consumed here, so the panel leaves through the dismiss animation rather than an
     * immediate pop.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    private fun render(state: GiftsPanelState) {
        // authorized is compared with true and false separately, so a null value would hide both
        // the authorized block and the login block.
        gifts_panel_authorized.show(state.authorized == true)
        gifts_panel_not_authorized.show(state.authorized == false)

        controller.setData(state)

        // The XP balance is shown only when at least one gift in the state is priced in XP; the
        // coin balance below follows the same rule for COIN.
        gifts_panel_xp.show(state.gifts.any { it.gift.currency == WalletCurrency.XP })
        gifts_panel_xp.text = gifts_panel_xp.resources.getString(
            R.string.common_xp,
            state.xp.toSeparatedCountString()
        )

        gifts_panel_coins.show(state.gifts.any { it.gift.currency == WalletCurrency.COIN })
        gifts_panel_coins.text = state.coins.toSeparatedCountString()
    }

    private fun action(action: GiftsPanelAction) {
        when (action) {
            is GiftsPanelAction.Close -> {
                dismiss()
            }
            is GiftsPanelAction.ShowErrorSalo -> {
                showErrorSalo(action.saloError)
            }
        }
    }

    /**
     * Maps each error kind to a salobar; every kind except Cooldown uses a fixed string resource,
     * while Cooldown builds its text from the remaining time carried by the error.
     */
    private fun showErrorSalo(error: GiftsPanelAction.SaloError) {
        when (error) {
            is GiftsPanelAction.SaloError.Load -> {
                showSalobar(R.string.gifts_load_error)
            }
            is GiftsPanelAction.SaloError.NotEnoughXp -> {
                showSalobar(R.string.gifts_not_enough_xp_error, icon = R.drawable.ic_expirience_24)
            }
            is GiftsPanelAction.SaloError.NotEnoughCoins -> {
                showSalobar(R.string.gifts_not_enough_coins_error, icon = R.drawable.ic_coin_blue_24dp)
            }
            is GiftsPanelAction.SaloError.ViewersLeagueOnly -> {
                showSalobar(R.string.gifts_league_only_error, icon = R.drawable.ic_coin_blue_24dp)
            }
            is GiftsPanelAction.SaloError.Cooldown -> {
                // The cooldown text is computed when the salo is shown, from the error's
                // millisecond value, so it goes through makeSalo with a DefaultSalo instead of a
                // string resource.
                showSalobar(
                    makeSalo(
                        DefaultSalo(
                            captionOptionalIcon = R.drawable.ic_coin_blue_24dp to ViewString.Plain(error.cooldown.toCooldownString())
                        )
                    ),
                    SaloBarDuration.IsIndefinite(false)
                )
            }
            is GiftsPanelAction.SaloError.LeagueTagRequired -> {
                showSalobar(R.string.gifts_league_tag_error, icon = R.drawable.ic_coin_blue_24dp)
            }
            is GiftsPanelAction.SaloError.BuyNetwork -> {
                showSalobar(R.string.error_network_snackbar_refresh)
            }
            is GiftsPanelAction.SaloError.BuyUnknown -> {
                showSalobar(R.string.gifts_buy_error_unknown)
            }
        }
    }

    private fun placePanel() {
        // Lifts the panel above the input: an input height of 120 px plus a 16 px offset gives a
        // bottom margin of 136 px.
        val inputHeight = arguments!!.getInt(ARG_INPUT_HEIGHT)
        val margin = resources.getDimensionPixelOffset(R.dimen.padding_8)

        gifts_panel.bottomMargin = inputHeight + margin
    }

    private fun initList() {
        with(gifts_panel_list) {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            setController(controller)

            addItemDecoration(
                ItemOffsetDecoration(
                    context,
                    R.dimen.padding_16,
                    0
                )
            )

            // Without an item animator, each setData from render updates items without change
            // animations.
            itemAnimator = null
        }
    }

    private fun initLoginBtn() {
        gifts_panel_authorize_btn.setOnClickListener {
            navigationManager.open(Screens.LoginScreen())
        }
    }

    /**
     * Only a LoginResult with isLogin set becomes a LoggedIn mutation; other results and logins
     * without isLogin are ignored. The subscription is added to disposables.
     */
    private fun subscribeToScreenResult() {
        screenResultProvider.allResults
            .subscribe {
                if (it is LoginResult && it.isLogin) {
                    presenter.mutation(GiftsPanelMutation.LoggedIn)
                }
            }
            .addTo(disposables)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAnimations() {
        appearAnimation.runFor(gifts_panel)
        // A tap on the root outside the panel closes it.
        gifts_panel_root.setOnClickListener {
            dismiss()
        }
        // The mask consumes every touch. It forwards each event to gifts_panel so the list still
        // scrolls and receives taps, and also to flingDetector, so a downward swipe on the mask
        // closes the panel.
        gifts_panel_mask.setOnTouchListener { _, event ->
            gifts_panel.dispatchTouchEvent(event)
            flingDetector.onTouchEvent(event)
            true
        }
    }

    private fun initPresenter() {
        val initData = GiftsPanelInitData(
            streamId = arguments!!.getLong(ARG_STREAM_ID),
            channelId = arguments!!.getLong(ARG_CHANNEL_ID)
        )
        // Stream and channel ids are read again from the arguments here. States and actions stay
        // bound to render and action until disposables is cleared.
        presenter.initializeIfNeeded(initData)
        presenter.subscribe(::render, ::action).addTo(disposables)
    }

    private fun dismiss() {
        // Plays the dismiss animation on gifts_panel and navigates back from the animation's
        // callback, so every close path shows the same exit.
        dismissAnimation(false) {
            navigationManager.back()
        }.runFor(gifts_panel)
    }

    private fun Long.toCooldownString(): String {
        // The value is taken as milliseconds, and negative remaining time is clamped to zero
        // before formatting, so -500 is shown as 0.
        val clearValue = coerceAtLeast(0)
        val unit = TimeUnit.MILLISECONDS

        return resources.getString(
            R.string.gifts_cooldown_error,
            clearValue.getShortTimeLeftString(unit, resources)
        )
    }
}

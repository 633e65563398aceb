/*
 * Shows a bottom-sheet overlay for buying or prolonging a subscription to a channel.
 * createInstance stores the channel, seller and peek height in the arguments, and onViewCreated
 * reads them to build a presenter over the mutations subject. The presenter is subscribed with
 * render for state pairs and action for one-off actions. Period taps and the delayed Init both
 * enter the presenter through that one subject. render wires the lists on the first step out of
 * Loading, then fills the matching branch, then may animate. onDestroyView disposes the
 * subscription and finishes the presenter.
 */
package ru.synetix.mobile.view.subscription.buy

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.min

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.getDays
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.setListener
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.OneOf
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration
import ru.synetix.mobile.view.common.salo.SaloBarPolicy
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.mounts.showIn
import ru.synetix.mobile.view.common.salo.styles.DefaultSaloAction
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment

@Deprecated("Not used")
class BuySubscriptionDialog : OverlayNavigationFragment() {

    /**
     * Sole input channel into the presenter. Since a PublishSubject does not replay, Init is
     * posted only after initPresenter has handed the subject over.
     */
    private val mutations: PublishSubject<BuySubscriptionMutation> = PublishSubject.create()

    /**
     * Assigned in initPresenter. onDestroyView calls finish on it, so it relies on onViewCreated
     * having run first.
     */
    private lateinit var presenter: BuySubscriptionPresenter
    private var presenterDisposable: Disposable? = null

    private val stickersController = BuySubscriptionStickersController()
    /**
     * Kept for the fragment's lifetime and attached to whichever periods list is shown. A tapped
     * period becomes a PeriodSelected mutation.
     */
    private val periodsController = SubscriptionPeriodsController { period ->
        mutations.onNext(BuySubscriptionMutation.PeriodSelected(period))
    }

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_buy_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dims everything behind the sheet with a translucent black backdrop.
        view.background = ColorDrawable(ContextCompat.getColor(view.context, R.color.black_60per))
        initBottomSheet()
        initPresenter()
        // Loading is started two seconds after the view and presenter exist, by emitting Init.
        view.postDelayed({
            mutations.onNext(BuySubscriptionMutation.Init)
        }, 2000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops calls into render and action. Those call requireView, which throws once the view
        // is gone.
        presenterDisposable?.dispose()
        presenter.finish()
    }

    /**
     * Lists are wired before data is pushed into their controllers, and the transition check runs
     * last with both states.
     */
    private fun render(oldState: BuySubscriptionState, newState: BuySubscriptionState) {
        initStickersIfNeeded(oldState, newState)
        initPeriodsIfNeeded(oldState, newState)

        // Only these three states change the content. Any other state leaves the current branch on
        // screen.
        if (newState is BuySubscriptionState.Loading) {
            renderLoading()
        } else if (newState is BuySubscriptionState.BuyNew) {
            renderBuyNew(newState)
        } else if (newState is BuySubscriptionState.Prolong) {
            renderProlong(newState)
        }

        startTransitionIfNeeded(oldState, newState)
    }

    private fun action(action: BuySubscriptionAction) {
        // Only CloseWithError is handled: it shows the buy_subscription_error text with an empty
        // second string, overwriting any current bar. It is skipped when the fragment has no
        // activity.
        if (action is BuySubscriptionAction.CloseWithError) {
            activity?.let { notNullActivity ->
                makeSalo(
                    DefaultSaloAction(
                        null to ViewString.Resource(R.string.buy_subscription_error),
                        ViewString.Plain("")
                    ),
                    SaloBarPolicy.Overwrite
                ).showIn(notNullActivity, 2f)
            }
        }
    }

    /**
     * Switches the OneOf to the loading child and hides both the buy button and the sticker error.
     */
    private fun renderLoading() {
        //content
        requireView().findViewById<OneOf>(R.id.buy_subscription_content).selectById(R.id.buy_subscription_loading)
        //button
        requireView().findViewById<FrameLayout>(R.id.buy_subscription_btn_container).hide()

        requireView().findViewById<TextView>(R.id.buy_subscription_stickers_error).hide()
    }

    private fun renderBuyNew(state: BuySubscriptionState.BuyNew) {
        //content
        requireView().findViewById<OneOf>(R.id.buy_subscription_content).selectById(R.id.buy_subscription_new)
        //button
        requireView().findViewById<FrameLayout>(R.id.buy_subscription_btn_container).show()

        // Visibility follows the state's stickersErrorShown flag.
        requireView().findViewById<TextView>(R.id.buy_subscription_stickers_error).show(state.stickersErrorShown)
        // Builds "part1 channelName part2" with single spaces, coloring only the channel name
        // white.
        requireView().findViewById<TextView>(R.id.buy_subscription_new_title).text = span {
            plain(R.string.buy_subscription_new_title_part1)
            space()
            colorRes(state.channelName, R.color.white)
            space()
            plain(R.string.buy_subscription_new_title_part2)
        }
        stickersController.stickers = state.stickers
        periodsController.periods = state.products
        periodsController.selectedPeriod = state.selectedProduct
        // Null when the product has no lifetime, which hides the period line. If getDays yields
        // 30, the common_days plural for 30 is formatted into buy_subscription_period_new_text.
        val daysPeriod = state.selectedProduct.lifetime?.getDays(TimeUnit.SECONDS)?.toInt()
        if (daysPeriod != null) {
            requireView().findViewById<TextView>(R.id.buy_subscription_period_new).show()
            val text = resources.getQuantityString(R.plurals.common_days, daysPeriod, daysPeriod)
            requireView().findViewById<TextView>(R.id.buy_subscription_period_new).text =
                resources.getString(R.string.buy_subscription_period_new_text, text)
        } else {
            requireView().findViewById<TextView>(R.id.buy_subscription_period_new).hide()
        }
        // The button text carries the selected product's displayPrice.
        requireView().findViewById<TextView>(R.id.buy_subscription_buy_btn).text = resources.getString(
            R.string.buy_subscription_buy_new,
            state.selectedProduct.displayPrice
        )
    }

    /**
     * Unlike the new-purchase branch, this one never touches the stickers list or its error view.
     */
    private fun renderProlong(state: BuySubscriptionState.Prolong) {
        //content
        requireView().findViewById<OneOf>(R.id.buy_subscription_content).selectById(R.id.buy_subscription_prolong)
        //button
        requireView().findViewById<FrameLayout>(R.id.buy_subscription_btn_container).show()

        requireView().findViewById<TextView>(R.id.buy_subscription_prolong_title).text = span {
            plain(R.string.buy_subscription_prolong_title)
            space()
            colorRes(state.channelName, R.color.white)
            space()
        }

        // First line: product name plus "until" the activeTo date, formatted as day-month-year in
        // the device's default time zone. Second line: daysAsSub as a plural day count in white.
        requireView().findViewById<TextView>(R.id.buy_subscription_current_info).text = span {
            plain(R.string.buy_subscription_current_info_part1)
            space()
            colorRes("${state.currentSubscription.productName} (${resources.getString(R.string.common_until, DateFormat.DDMMYYYY.format(
                state.currentSubscription.activeTo,
                TimeZone.getDefault()
            ))})", R.color.white)
            nextLine()
            plain(R.string.buy_subscription_current_info_part2)
            space()
            val daysAsSub = state.currentSubscription.daysAsSub
            colorRes(resources.getQuantityString(R.plurals.common_days, daysAsSub, daysAsSub), R.color.white)
        }

        // Same lifetime-to-days rule as the new purchase, written into prolong_info, which is
        // hidden when lifetime is null.
        val days = state.selectedProduct.lifetime?.getDays(TimeUnit.SECONDS)?.toInt()
        if (days != null) {
            requireView().findViewById<TextView>(R.id.buy_subscription_prolong_info).show()
            val quantityString = resources.getQuantityString(R.plurals.common_days, days, days)
            requireView().findViewById<TextView>(R.id.buy_subscription_prolong_info).text =
                resources.getString(R.string.buy_subscription_prolong_info, quantityString)
        } else {
            requireView().findViewById<TextView>(R.id.buy_subscription_prolong_info).hide()
        }

        periodsController.periods = state.products
        periodsController.selectedPeriod = state.selectedProduct
        // Reuses the new-purchase button string with the selected product's price.
        requireView().findViewById<TextView>(R.id.buy_subscription_buy_btn).text = resources.getString(
            R.string.buy_subscription_buy_new,
            state.selectedProduct.displayPrice
        )
    }

    private fun initBottomSheet() {
        val bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<NestedScrollView>(R.id.buy_subscription_bottom_sheet))

        // Throws if the fragment was created without arguments. createInstance always supplies
        // them.
        bottomSheetBehavior.peekHeight = arguments!!.getInt(ARG_PEEK_HEIGHT)

        // The first callback resets the button once the sheet settles collapsed. The second gets
        // the slide offset, and only negative offsets, below the collapsed position, move the
        // button.
        bottomSheetBehavior.setListener({
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                requireView().findViewById<FrameLayout>(R.id.buy_subscription_btn_container).translationY = 0f
            }
        }, {
            // Keep the button pinned while the sheet slides below its collapsed position
            requireView().findViewById<FrameLayout>(R.id.buy_subscription_btn_container).translationY =
                if (it < 0) {
                    // Capped by the sheet's own height in case it is shorter than the peek height.
                    // With peekHeight 300, sheet height 800 and offset -0.5, maxOffset is 300 and
                    // translationY is 150.
                    val maxOffset = min(bottomSheetBehavior.peekHeight, requireView().findViewById<NestedScrollView>(R.id.buy_subscription_bottom_sheet).height)
                    maxOffset * abs(it)
                } else {
                    0f
                }
        })
    }

    private fun initPresenter() {
        // All four values come from createInstance. A missing channel name fails on the !!.
        val channelId = arguments!!.getLong(ARG_CHANNEL_ID)
        val channelName = arguments!!.getString(ARG_CHANNEL_NAME)!!
        val sellerId = arguments!!.getLong(ARG_SELLER_ID)
        presenter = BuySubscriptionPresenter(mutations, channelId, channelName, sellerId)
        // The returned Disposable is kept so onDestroyView can cut the callbacks.
        presenterDisposable = presenter.subscribe(::render, ::action)
    }

    private fun initStickersIfNeeded(oldState: BuySubscriptionState, newState: BuySubscriptionState) {
        // Runs only on a Loading-to-BuyNew step. This avoids stacking another item decoration on
        // every render while the state stays in BuyNew.
        if (oldState is BuySubscriptionState.Loading && newState is BuySubscriptionState.BuyNew) {
            requireView().findViewById<WasdEpoxyRecyclerView>(R.id.buy_subscription_stickers).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(ItemOffsetDecoration(context, R.dimen.padding_16, 0))
                setController(stickersController)
            }
        }
    }

    private fun initPeriodsIfNeeded(oldState: BuySubscriptionState, newState: BuySubscriptionState) {
        // The new and prolong branches each have their own periods list. Whichever one appears
        // first out of Loading gets the layout manager, the 8dp decoration and the shared
        // controller.
        val periodsView = when {
            oldState is BuySubscriptionState.Loading && newState is BuySubscriptionState.BuyNew ->
                requireView().findViewById<WasdEpoxyRecyclerView>(R.id.buy_subscription_periods_new)

            oldState is BuySubscriptionState.Loading && newState is BuySubscriptionState.Prolong ->
                requireView().findViewById<WasdEpoxyRecyclerView>(R.id.buy_subscription_periods_prolong)

            else -> null
        }

        periodsView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(ItemOffsetDecoration(context, R.dimen.padding_8, 0))
            setController(periodsController)
        }
    }

    private fun startTransitionIfNeeded(oldState: BuySubscriptionState, newState: BuySubscriptionState) {
        // Animates when the state switches type, for example Loading to Prolong, or when the new
        // state reports isEmpty. A same-type update with data does not animate.
        if (oldState::class != newState::class || newState.isEmpty) {
            // The inflated transition is limited to 120 ms and scoped to the fragment's root view,
            // which is cast to ViewGroup.
            TransitionInflater.from(requireContext())
                .inflateTransition(R.transition.transition_buy_subscription)
                .setDuration(RESIZE_ANIMATION_DURATION)
                .let { transition ->
                    TransitionManager.beginDelayedTransition(view as ViewGroup, transition)
                }
        }
    }

    companion object {
        private const val RESIZE_ANIMATION_DURATION = 120L
        private const val ARG_CHANNEL_ID = "channel_id"
        private const val ARG_CHANNEL_NAME = "channel_name"
        private const val ARG_SELLER_ID = "seller_id"
        private const val ARG_PEEK_HEIGHT = "peek_height"

        /**
         * Packs every value that initBottomSheet and initPresenter read back. Each key must be
         * present for those reads to succeed.
         */
        fun createInstance(
            channelId: Long,
            channelName: String,
            sellerId: Long,
            peekHeight: Int
        ): BuySubscriptionDialog {
            return BuySubscriptionDialog().addArguments {
                putLong(ARG_CHANNEL_ID, channelId)
                putString(ARG_CHANNEL_NAME, channelName)
                putLong(ARG_SELLER_ID, sellerId)
                putInt(ARG_PEEK_HEIGHT, peekHeight)
            }
        }
    }

}

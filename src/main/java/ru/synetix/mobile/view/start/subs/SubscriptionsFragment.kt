/*
 * Shows the user's subscriptions as a vertical list with a horizontal promo carousel above empty
 * results, and draws whatever view state the presenter pushes. onViewCreated reads any saved
 * scroll offsets, sets up swipe-to-refresh, both controllers and the login-result subscription,
 * and only then attaches the presenter. After that the presenter drives the screen through render,
 * setPaginationListener and restoreScrollOffsets. Clicks flow back to the presenter through
 * controller callbacks. The saved offsets are shared by restoreScrollOffsets and
 * onSaveInstanceState and are cleared once applied.
 */
package ru.synetix.mobile.view.start.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxjava3.kotlin.addTo

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_subscriptions.*

import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.view.addOneShotModelBuildListener
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.util.extension.view.lastIndex
import ru.synetix.mobile.util.extension.view.setOnScrollListener
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration
import ru.synetix.mobile.view.common.decoration.StreamListItemDecoration
import ru.synetix.mobile.view.common.error.ErrorType
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.user.login.LoginResult

class SubscriptionsFragment : TabNavigationFragment(), ISubscriptionsView {

    companion object {

        fun createInstance(): SubscriptionsFragment {
            return SubscriptionsFragment()
        }

        private const val KEY_SCROLL_Y = "scroll_y"
        private const val KEY_PROMO_SCROLL_X = "promo_scroll_x"

    }

    @Inject
    lateinit var presenter: SubscriptionsPresenter

    private lateinit var listController: SubscriptionsController
    private lateinit var promoController: PromosController

    /**
     * A non-null value means a restore is still pending. onViewCreated sets it to null when there
     * is no saved bundle, so a fresh screen restores nothing.
     */
    private var savedScrollY: Int? = 0
    private var savedPromoScrollX: Int? = 0

    override fun inject(savedInstanceState: Bundle?) {
        Components.getSubscriptionsScreenComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subscriptions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so a bundle without the key restores to the
        // top.
        savedScrollY = savedInstanceState?.getInt(KEY_SCROLL_Y)
        savedPromoScrollX = savedInstanceState?.getInt(KEY_PROMO_SCROLL_X)

        initSwipeRefresh()
        initList()
        initPromos()
        subscribeToScreenResult()

        // Attached last, so the presenter's first render finds the controllers and layout managers
        // already set.
        presenter.attachView(this)
    }

    private fun subscribeToScreenResult() {

        // Only a LoginResult causes a refresh, reloading the list for the newly logged-in user.
        // Other results are ignored.
        screenResultProvider.allResults
            .subscribe { result ->
                when (result) {
                    is LoginResult -> presenter.onRefresh()
                }
            }
            .addTo(disposables)

    }

    override fun onDestroyView() {
        // The presenter is detached before the lists are cleared, so no render reaches views that
        // are being torn down.
        presenter.detachView()
        fragment_subscriptions_list.clear()
        fragment_subscriptions_promo_list.clear()
        super.onDestroyView()
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        // The component is dropped here and not in onDestroyView, so a recreated view injects from
        // the same component.
        Components.clearSubscriptionsScreenComponent()
    }

    override fun updateToolbar() {
        super.updateToolbar()

        actionBar?.apply {
            setLogo(R.drawable.wasd_logo_beta)
            setDisplayHomeAsUpEnabled(false)
            setUserViewVisibility(true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A pending restore wins over the live offset. If 300 was saved but the list has not
        // rebuilt yet and sits at 0, 300 is written again rather than 0. With no list view, 0 is
        // stored.
        val scrollY = savedScrollY ?: fragment_subscriptions_list?.computeVerticalScrollOffset() ?: 0
        outState.putInt(KEY_SCROLL_Y, scrollY)

        val promoScrollX = savedPromoScrollX ?: fragment_subscriptions_promo_list?.computeHorizontalScrollOffset() ?: 0
        outState.putInt(KEY_PROMO_SCROLL_X, promoScrollX)
        super.onSaveInstanceState(outState)
    }

    override fun render(state: SubscriptionsViewState) {
        // Placeholders leave the swipe-refresh widget as it is. Every other state enables it and
        // stops the spinner, though the Error branch then sets the spinner from state.loading.
        when (state) {
            SubscriptionsViewState.Placeholders -> {
            } // No Op
            else -> {
                fragment_subscriptions_swipe_refresh.isEnabled = true
                fragment_subscriptions_swipe_refresh.isRefreshing = false
            }
        }

        when (state) {
            is SubscriptionsViewState.Subscriptions -> renderSubscriptionsState(state)

            is SubscriptionsViewState.Empty -> renderEmptyState(state)

            is SubscriptionsViewState.Error -> renderErrorState(state)
            SubscriptionsViewState.Placeholders -> Unit
        }
    }

    override fun setPaginationListener(offsetToLoadMore: Int, listener: (() -> Unit)?) {
        // A null listener removes every scroll listener from the list, which turns pagination off.
        when (listener) {
            null -> {
                fragment_subscriptions_list.clearOnScrollListeners()
            }
            else -> {

                fun checkPaginationProgress() {
                    // The cast also holds on tablets because GridLayoutManager extends
                    // LinearLayoutManager.
                    val lastLastVisibleItem = (fragment_subscriptions_list?.layoutManager as LinearLayoutManager)
                        .findLastCompletelyVisibleItemPosition()
                    val lastIndex = fragment_subscriptions_list?.adapter?.lastIndex() ?: 0
                    // Worked example: lastIndex 19, last fully visible 15 and offsetToLoadMore 5
                    // give 4 <= 5, so more is requested.
                    if (lastIndex - lastLastVisibleItem <= offsetToLoadMore) listener()
                }

                // Checked once right away, so a list too short to scroll can still ask for the
                // next page.
                checkPaginationProgress()

                fragment_subscriptions_list.setOnScrollListener { recyclerView, dx, dy ->
                    checkPaginationProgress()
                }
            }
        }
    }

    /**
     * Each offset is applied after its controller's next model build, when content exists to
     * scroll through. The list scrolls by the difference: a target of 300 with the list at 120
     * scrolls 180. The value is then nulled so later builds and saves use the live offset.
     */
    override fun restoreScrollOffsets() {
        savedScrollY?.let { scrollY ->
            listController.addOneShotModelBuildListener {
                fragment_subscriptions_list?.let { list ->
                    list.scrollBy(0, scrollY - list.computeVerticalScrollOffset())
                }
                savedScrollY = null
            }
        }

        savedPromoScrollX?.let { scrollX ->
            promoController.addOneShotModelBuildListener {
                fragment_subscriptions_promo_list?.let { list ->
                    list.scrollBy(scrollX - list.computeHorizontalScrollOffset(), 0)
                }
                savedPromoScrollX = null
            }
        }
    }

    override fun showMediaContainerScreen(streamId: Long, channelId: Long, sharedView: View) {
        navigationManager.open(Screens.StreamScreen(streamId, channelId, sharedView))
    }

    override fun showChannelScreen(channelId: Long) {
        navigationManager.open(Screens.ChannelScreen(channelId))
    }

    override fun showFollowedChannelsScreen() {
        navigationManager.open(Screens.FollowedChannelsScreen(true))
    }

    private fun initSwipeRefresh() {
        fragment_subscriptions_swipe_refresh.setOnRefreshListener { presenter.onRefresh() }
    }

    private fun initList() {
        // Both controllers are bound to the view lifecycle, and every callback is forwarded to the
        // presenter.
        listController = SubscriptionsController(viewLifecycleOwner.lifecycle).apply {
            paginationRetryListener = presenter::onPaginationRetryClick
            mcClickListener = presenter::onMediaContainerClick
            channelClickListener = presenter::onChannelClick
            showAllChannelsListener = presenter::onShowAllChannelsClick
            liveSortingTypeChanged = presenter::onLiveSortingTypeChanged
            archiveSortingTypeChanged = presenter::onArchiveSortingTypeChanged
        }
        promoController = PromosController(viewLifecycleOwner.lifecycle).apply {
            promoClickListener = presenter::onMediaContainerClick
        }
        fragment_subscriptions_list.apply {
            // On tablets the grid takes its span count from resources and its per-item spans from
            // the list controller.
            layoutManager = if (resources.isTablets()) GridLayoutManager(
                context,
                resources.getInteger(R.integer.grid_span_size_streams)
            ).apply { spanSizeLookup = listController.spanSizeLookup }
            else LinearLayoutManager(context)
            setController(listController)
            addItemDecoration(StreamListItemDecoration(context))
        }
    }

    private fun initPromos() {
        fragment_subscriptions_promo_list.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setController(promoController)
            addItemDecoration(ItemOffsetDecoration(context, R.dimen.padding_8, 0))
            // Snaps the carousel so one promo settles in place after each fling.
            PagerSnapHelper().attachToRecyclerView(this)
        }
    }

    private fun renderSubscriptionsState(state: SubscriptionsViewState.Subscriptions) {
        fragment_subscriptions_list.show()
        fragment_subscriptions_empty.hide()
        fragment_subscriptions_error_container.hide()
        listController.state = state

        state.errorSnackType?.let { showErrorSnack(it) }
    }

    private fun renderEmptyState(state: SubscriptionsViewState.Empty) {
        fragment_subscriptions_list.hide()
        fragment_subscriptions_error_container.hide()
        fragment_subscriptions_empty.show()

        // The hint text and top drawable both come from the empty-view type.
        requireView().findViewById<TextView>(R.id.view_empty_list_hint_text).apply {
            setText(state.emptyViewType.textRes)
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, state.emptyViewType.drawableRes, 0, 0)
        }

        // The login button is shown only to anonymous users. For other types it is hidden, so a
        // reused view never keeps a stale button.
        if (state.emptyViewType == SubscriptionsViewState.EmptyViewType.ANON) {
            requireView().findViewById<Button>(R.id.view_empty_list_hint_btn).apply {
                show()
                setOnClickListener {
                    navigationManager.open(Screens.LoginScreen())
                }
            }
        }
        else {
            requireView().findViewById<Button>(R.id.view_empty_list_hint_btn).hide()
        }

        // In this fragment promos are only fed from the Empty state.
        promoController.promos = state.promo

        state.errorSnackType?.let { showErrorSnack(it) }
    }

    private fun renderErrorState(state: SubscriptionsViewState.Error) {
        fragment_subscriptions_list.hide()
        fragment_subscriptions_error_container.show()
        fragment_subscriptions_empty.hide()

        fragment_subscriptions_swipe_refresh.isRefreshing = state.loading

        // A null error fragment leaves the container's current content in place.
        when (val errorFragment = state.errorType.getErrorFragment()) {
            null -> Unit
            else -> {
                if (errorFragment is UnhandledErrorFragment) errorFragment.onRetryListener = presenter::onRefresh

                childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_subscriptions_error_container, errorFragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun showErrorSnack(errorType: ErrorType) {
        // A network error without a retry listener gets a no-op retry action. Airplane and
        // Authorization errors show no snackbar.
        when (errorType) {
            is ErrorType.Network -> showDefaultNetworkError(errorType.retryListener ?: { })
            is ErrorType.Unhandled -> showUnhandledError(errorType.throwable)
            ErrorType.Airplane, ErrorType.Authorization -> Unit
        }
    }


}

/*
 * Shows a coin balance and a paged list of transactions, driven by a state presenter.
 * onViewCreated sets up the list, then pull-to-refresh, then the presenter, which receives the
 * coin count from the fragment arguments. The presenter sends each state to render and one-off
 * actions to action. render sets the refresh indicator, empty hint, list and error area from each
 * state, and renderError swaps in a child error screen only when the error kind changes.
 * Pull-to-refresh, retry buttons and reaching the end of the list go back to the presenter as
 * mutations.
 */
package ru.synetix.mobile.view.user.coins_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_coin_history.*
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.EmptyInitializer
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.util.extension.isNetworkNotAvailable
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.addOneShotModelBuildListener
import ru.synetix.mobile.util.extension.view.findLastVisibleItemPosition
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.lastIndex
import ru.synetix.mobile.util.extension.view.scrollToLast
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.common.error.AirplaneModeErrorFragment
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.common.error.NetworkErrorFragment
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryAction.ShowErrorSalo
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryMutation.NeedMoreTransactions
import ru.synetix.mobile.view.user.coins_history.CoinsHistoryMutation.Refresh

class CoinsHistoryFragment : TabNavigationFragment() {

    companion object {
        private const val ARG_COINS = "coins"

        /**
         * initPresenter reads this count back with requireArguments as the starting balance, so
         * instances should be built here; a bare constructor leaves no arguments and
         * requireArguments would throw.
         */
        fun createInstance(coins: Int): CoinsHistoryFragment {
            return CoinsHistoryFragment().addArguments {
                putInt(ARG_COINS, coins)
            }
        }
    }

    @Inject
    lateinit var presenter: IStatePresenter<CoinsHistoryState, CoinsHistoryMutation, CoinsHistoryAction, CoinsHistoryInitialData>

    /**
     * The lambdas run later, not at construction, so presenter and requireContext are used only
     * after inject has run and the fragment is attached.
     */
    private val controller = CoinHistoryController(
        makeString = { it(requireContext()) },
        needMoreListener = { presenter.mutation(NeedMoreTransactions) },
        paginationErrorBuildListener = { scrollToBottomIfNeeded() }
    )

    override fun inject(savedInstanceState: Bundle?) {
        Components.coinsHistoryComponent.get(EmptyInitializer)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_coin_history, container, false)
    }

    override fun updateToolbar() {
        super.updateToolbar()
        (activity as? BaseActivity)?.run {
            setAppBarTranslucence(true)
            setContentOffsetVisibility(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initList()
        initSwipeRefresh()
        initPresenter()
    }

    private fun initList() {
        fragment_coin_history_list.run {
            layoutManager = LinearLayoutManager(context)
            setController(controller)
        }
    }

    private fun initSwipeRefresh() {
        fragment_coin_history_swipe_refresh.run {
            // Stays disabled during the first load; render enables it once a list or an error
            // exists.
            isEnabled = false
            setOnRefreshListener { presenter.mutation(Refresh) }
        }
    }

    private fun initPresenter() {
        presenter.initializeIfNeeded(
            CoinsHistoryInitialData(
                currentCoins = requireArguments().getInt(ARG_COINS)
            )
        )
        // The subscription is added to disposables, so it is disposed together with the fragment's
        // other subscriptions.
        presenter.subscribe(::render, ::action).addTo(disposables)
    }

    private fun render(state: CoinsHistoryState) {
        fragment_coin_history_swipe_refresh.run {
            // Both fields are null during the first load, so refreshing is allowed only once there
            // is a loaded list, even an empty one, or an error.
            isEnabled = state.transactions != null || state.error != null
            // Writing only on a change means repeated renders with the same loading flag leave the
            // indicator untouched.
            if (isRefreshing != state.loading) {
                isRefreshing = state.loading
            }
        }
        fragment_coin_history_coin.text = state.currentCoins.toSeparatedCountString()
        controller.setData(state)
        // A null list means not loaded yet and counts as not empty, so the hint stays hidden
        // during the first load.
        val emptyText = state.transactions?.isEmpty() == true
        fragment_coin_history_empty_hint.show(emptyText)
        // For example, an empty list with no error shows the hint and hides the list, while any
        // error hides the list whatever it holds.
        fragment_coin_history_list.show(!emptyText && state.error == null)
        renderError(state.error)
        // The app bar is collapsed whenever the list area shows the hint or an error screen
        // instead of transactions.
        if (emptyText || state.error != null) {
            fragment_coin_history_app_bar.setExpanded(false)
        }
    }

    private fun action(action: CoinsHistoryAction) {
        when (action) {
            is ShowErrorSalo -> {
                // With no network, the snackbar stays until dismissed and its retry sends Refresh;
                // other errors get a short message without an action.
                if (action.error.isNetworkNotAvailable()) {
                    showSalobar(
                        message = R.string.error_network_snackbar_refresh,
                        saloOptions = BaseFragment.SaloOptions(R.string.common_retry),
                        indefinite = true,
                        action = { presenter.mutation(Refresh) }
                    )
                } else {
                    showSalobar(R.string.error_unhandled_snackbar, indefinite = false)
                }
            }
        }
    }

    // Keeps the list pinned to the bottom if the last item was visible before the rebuild
    private fun scrollToBottomIfNeeded() {
        // The check runs after the next model build, so the last visible position is compared with
        // the rebuilt adapter; with no adapter it compares against -1.
        controller.addOneShotModelBuildListener {
            val lastVisible = fragment_coin_history_list.findLastVisibleItemPosition()
            val lastModelPosition = fragment_coin_history_list.adapter?.lastIndex() ?: -1
            if (lastVisible == lastModelPosition) {
                fragment_coin_history_list.scrollToLast()
            }
        }
    }

    private fun renderError(error: Throwable?) {
        if (error != null) {
            fragment_coin_history_error_container.show()
            // An error screen already attached is found here so it can be reused instead of
            // replaced.
            val explicitErrorScreen = childFragmentManager.fragments.firstOrNull { it is BaseErrorFragment }
            when (error) {
                StorageError.NetworkError -> {
                    // An existing network screen is kept and only its retry listener is set again;
                    // null means no transaction is needed.
                    if (explicitErrorScreen is NetworkErrorFragment) {
                        explicitErrorScreen.onRetryListener = { presenter.mutation(Refresh) }
                        null
                    } else {
                        NetworkErrorFragment().apply {
                            onRetryListener = { presenter.mutation(Refresh) }
                        }
                    }
                }

                StorageError.AirplaneError -> {
                    if (explicitErrorScreen !is AirplaneModeErrorFragment) {
                        AirplaneModeErrorFragment()
                    } else {
                        null
                    }
                }

                else -> {
                    if (explicitErrorScreen !is UnhandledErrorFragment) {
                        UnhandledErrorFragment()
                    } else {
                        null
                    }
                }
            }?.let {
                // A transaction is committed only when a new screen was built, so the same error
                // kind arriving twice does not recreate the screen.
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_coin_history_error_container, it)
                    .commit()
            }
        } else {
            // Only the container is hidden; any child error screen stays attached and is reused if
            // a matching error returns.
            fragment_coin_history_error_container.hide()
        }
    }

    override fun isBottomNavBarVisible(): Boolean = false
}

/*
 * Shows the XP balance passed in at creation and a paged list of XP transactions, driven by a
 * state presenter. The presenter is injected from a Dagger component, started with the XP read
 * from the arguments, and then pushes states to render and one-off actions to action. render
 * updates the pull-to-refresh spinner, the XP header, the Epoxy controller, the empty hint and a
 * child error fragment. Taps on the list, pull-to-refresh and retry buttons feed back into the
 * presenter as Refresh or NeedMoreTransactions mutations. onViewCreated sets up the list and
 * refresh layout before subscribing, so the first render finds them configured.
 */
package ru.synetix.mobile.view.user.xp.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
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
import ru.synetix.mobile.view.common.custom.ColoredSwipeRefreshLayout
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.common.error.AirplaneModeErrorFragment
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.common.error.NetworkErrorFragment
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.user.xp.history.list.XpHistoryController

class XpHistoryFragment : TabNavigationFragment() {
    companion object {
        private const val ARG_XP = "xp"

        /**
         * The XP value stored here is read back in initPresenter as the presenter's initial data.
         */
        fun createInstance(xp: Int): XpHistoryFragment {
            return XpHistoryFragment().addArguments {
                putInt(ARG_XP, xp)
            }
        }
    }

    @Inject lateinit var presenter: IStatePresenter<XpHistoryState, XpHistoryMutation, XpHistoryAction, XpHistoryInitialData>

    /**
     * Built together with the fragment, so it can outlive a destroyed view. makeString calls
     * requireContext, so it works only while the fragment is attached. needMoreListener asks the
     * presenter for the next page, and paginationErrorBuildListener keeps the list at the bottom
     * when a pagination error row is built.
     */
    private val controller = XpHistoryController(
        makeString = { creator -> creator(requireContext()) },
        transactionLongClick = this::onTransactionLongClick,
        needMoreListener = {
            presenter.mutation(XpHistoryMutation.NeedMoreTransactions)
        },
        paginationErrorBuildListener = { scrollToBottomIfNeeded() }
    )

    override fun inject(savedInstanceState: Bundle?) {
        Components.xpHistoryComponent.get(EmptyInitializer).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_xp_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initList()
        initSwipeRefresh()
        initPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_xp_history_list).clear()
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        // The presenter is finished and its component cleared only here, not in onDestroyView, so
        // presenter state is kept across view recreation.
        presenter.finish()
        Components.xpHistoryComponent.clear()
    }

    override fun updateToolbar() {
        super.updateToolbar()
        (activity as? BaseActivity)?.let {
            it.setAppBarTranslucence(true)
            it.setContentOffsetVisibility(false)
        }
    }

    override fun isBottomNavBarVisible(): Boolean = false

    private fun render(state: XpHistoryState) {
        val refreshLayout = requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_xp_history_swipe_refresh)
        // Pull-to-refresh stays off until a transaction list or an error exists, matching the
        // disabled start set in initSwipeRefresh, so the first load can't be pulled twice.
        refreshLayout.isEnabled = state.transactions != null || state.error != null
        // Only writes when the value differs, so a spinner the user started is not reset by an
        // identical state.
        if (refreshLayout.isRefreshing != state.loading) {
            refreshLayout.isRefreshing = state.loading
        }

        val xp = requireView().findViewById<TextView>(R.id.fragment_xp_history_xp)
        xp.text = resources.getString(R.string.common_xp, state.currentXp.toSeparatedCountString())

        controller.setData(state)

        // Counts as empty only for a loaded, empty list; a null list (not yet loaded) keeps the
        // list view shown and the hint hidden.
        val isEmpty = state.transactions?.isEmpty() == true
        requireView().findViewById<TextView>(R.id.fragment_xp_history_empty_hint).show(isEmpty)
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_xp_history_list).show(!isEmpty && state.error == null)

        renderError(state.error)

        // With no rows or an error screen there is nothing to scroll, so the app bar is collapsed.
        if (isEmpty || state.error != null) {
            requireView().findViewById<AppBarLayout>(R.id.fragment_xp_history_app_bar).setExpanded(false)
        }
    }

    private fun action(action: XpHistoryAction) {
        when (action) {
            is XpHistoryAction.ShowErrorSalo -> {
                // No network gives a snackbar that stays until dismissed, with a retry that sends
                // Refresh; any other error gives a short snackbar with no action.
                if (action.error.isNetworkNotAvailable()) {
                    showSalobar(
                        R.string.error_network_snackbar_refresh,
                        saloOptions = BaseFragment.SaloOptions(bttnText = R.string.common_retry),
                        action = { presenter.mutation(XpHistoryMutation.Refresh) },
                        indefinite = true
                    )
                } else {
                    showSalobar(R.string.error_unhandled_snackbar, indefinite = false)
                }
            }
        }
    }


    private fun renderError(error: Throwable?) {

        if (error != null) {
            requireView().findViewById<FrameLayout>(R.id.fragment_xp_history_error_container).show()

            val fragmentsToAdd = childFragmentManager.fragments

            // Looks up the error fragment already shown, so repeated renders of the same kind of
            // error don't replace it.
            val errorFragment = fragmentsToAdd.firstOrNull { it is BaseErrorFragment }

            val fragmentToAdd = if (error == StorageError.NetworkError) {

                if (errorFragment !is NetworkErrorFragment) {
                    NetworkErrorFragment().apply {
                        onRetryListener = { presenter.mutation(XpHistoryMutation.Refresh) }
                    }
                } else {
                    // Attaches the retry listener to the existing fragment again, so its retry
                    // goes to this fragment's presenter.
                    errorFragment.onRetryListener = { presenter.mutation(XpHistoryMutation.Refresh) }
                    null
                }
            } else if (error == StorageError.AirplaneError) {
                if (errorFragment !is AirplaneModeErrorFragment) AirplaneModeErrorFragment() else null
            } else {
                if (errorFragment !is UnhandledErrorFragment) UnhandledErrorFragment() else null
            }

            // A transaction runs only when the kind of error changed; a null value means the right
            // fragment is already in the container.
            fragmentToAdd?.let {
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_xp_history_error_container, fragmentToAdd)
                    .commit()
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.fragment_xp_history_error_container).hide()
        }
    }

    private fun initList() {
        val recyclerView = requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_xp_history_list)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setController(controller)
    }

    private fun initSwipeRefresh() {
        val refreshLayout = requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_xp_history_swipe_refresh)
        refreshLayout.isEnabled = false
        refreshLayout.setOnRefreshListener {
            presenter.mutation(XpHistoryMutation.Refresh)
        }
    }

    private fun initPresenter() {
        // getInt returns 0 if the argument is missing, so an instance not made through
        // createInstance starts at 0 XP.
        presenter.initializeIfNeeded(
            data = XpHistoryInitialData(
                currentXp = requireArguments().getInt(ARG_XP)
            )
        )

        // Adding to disposables ties the subscription to the base fragment's disposal of that
        // collection.
        presenter
            .subscribe(this::render, this::action)
            .addTo(disposables)
    }

    // Keeps the list pinned to the bottom after a rebuild if it was already showing the last item
    private fun scrollToBottomIfNeeded() {
        // Checks once, after the next model build, whether the last visible row was the adapter's
        // last row. For example, with 20 rows the last index is 19, and a last visible position of
        // 19 scrolls to the new last row. A missing adapter gives -1, and a null visible position
        // never scrolls.
        controller.addOneShotModelBuildListener {
            val lastVisibleIndex = requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_xp_history_list).findLastVisibleItemPosition()
            val lastIndex = requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_xp_history_list).adapter?.lastIndex() ?: -1

            if (lastVisibleIndex != null && lastVisibleIndex == lastIndex) {
                requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_xp_history_list).scrollToLast()
            }
        }
    }

    private fun onTransactionLongClick(transaction: UiXpTransaction) {
        // Only transactions with a channel id open the dialog; it also returns quietly if the
        // fragment has no context.
        val channelId = transaction.channelId ?: return
        OpenChannelDialog(
            context = context ?: return,
            channelName = transaction.details(context ?: return),
            openChannelClickListener = {
                navigationManager.open(Screens.ChannelScreen(channelId = channelId))
            }
        ).show()
    }
}

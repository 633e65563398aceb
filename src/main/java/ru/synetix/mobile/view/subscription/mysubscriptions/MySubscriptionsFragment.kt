/*
 * Shows the user's subscriptions in a tab and drives the whole UI from a presenter that sends it
 * states and one-off actions. User input goes into the injected subject as mutations:
 * pull-to-refresh, next-page and retry requests from the list, and item clicks. The presenter
 * subscription is created in onViewCreated and disposed in onDestroyView, and in between it feeds
 * render and action. Render switches a content container between loading, empty, error and list
 * views, and the list itself is set up only when the first data arrives. The scroll offset is
 * saved to the bundle and reapplied after the next model build.
 */
package ru.synetix.mobile.view.subscription.mysubscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_my_subscriptions.view.*
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.view.addOneShotModelBuildListener
import ru.synetix.mobile.util.extension.view.disable
import ru.synetix.mobile.util.extension.view.enable
import ru.synetix.mobile.util.extension.view.scrollToLast
import ru.synetix.mobile.util.view.OneOf
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.common.custom.ColoredSwipeRefreshLayout
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration
import ru.synetix.mobile.view.common.error.ErrorType
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.user.profile.component.channel.subscribed.MySubscriptionsController

class MySubscriptionsFragment : TabNavigationFragment() {

    /**
     * Receives every user event from this fragment: controller callbacks, swipe refresh and the
     * network-error retry action all emit into it.
     */
    @Inject
    lateinit var mutations: PublishSubject<MySubscriptionsMutation>

    @Inject
    lateinit var presenter: MySubscriptionsPresenter

    private var presenterDisposable: Disposable? = null

    /**
     * The lambdas read mutations only when invoked, so building the controller at construction,
     * before inject runs, does not touch the uninitialized lateinit field.
     */
    private val controller: MySubscriptionsController = MySubscriptionsController(
        { mutations.onNext(MySubscriptionsMutation.NextPageRequired) },
        { mutations.onNext(MySubscriptionsMutation.PagingRetryClick) }
    ).apply {
        subscriptionClickListener = { subscription ->
            mutations.onNext(MySubscriptionsMutation.SubscriptionClick(subscription))
        }
    }

    /**
     * Scroll offset waiting to be restored; null means none is pending. onViewCreated overwrites
     * the initial 0 with the bundle value, or with null when there is no saved state.
     */
    private var savedScrollY: Int? = 0

    override fun inject(savedInstanceState: Bundle?) {
        Components.getMySubscriptionsScreenComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_my_subscriptions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedScrollY = savedInstanceState?.getInt(KEY_SCROLL_Y)
        initSwipeRefresh()
        initPresenter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A restore that is still pending takes priority over the live offset. This keeps the
        // earlier position when state is saved again before the list has rebuilt and scrolled.
        val scrollY = savedScrollY
                ?: view?.my_subscriptions_list?.computeVerticalScrollOffset()
        if (scrollY != null) outState.putInt(KEY_SCROLL_Y, scrollY)
        super.onSaveInstanceState(outState)
    }

    override fun updateToolbar() {
        super.updateToolbar()
        actionBar?.setTitle(R.string.my_subscriptions_header)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenterDisposable?.dispose()
        // Clears the list when the view is torn down, after the presenter subscription is
        // disposed, so no further renders reach this view.
        view!!.my_subscriptions_list.clear()
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        // The screen component is released here rather than in onDestroyView, so the injected
        // presenter and subject survive view recreation.
        Components.clearMySubscriptionsScreenComponent()
    }

    private fun render(oldState: MySubscriptionsState, newState: MySubscriptionsState) {
        when (newState) {
            is MySubscriptionsState.Loading -> renderLoading()
            is MySubscriptionsState.Empty -> renderEmpty(newState)
            is MySubscriptionsState.Error -> renderError(newState)
            is MySubscriptionsState.Subscriptions -> renderSubscriptions(newState)
        }
    }

    private fun action(action: MySubscriptionsAction) {
        when (action) {
            is MySubscriptionsAction.OpenChannelScreen -> {
                navigationManager.open(Screens.ChannelScreen(action.channelId))
            }
            is MySubscriptionsAction.ShowErrorSalo -> {
                showErrorSalo(action.errorType)
            }
        }
    }

    private fun renderLoading() {
        view!!.my_subscriptions_content.selectById(R.id.my_subscriptions_loading)
        // Pull-to-refresh is turned off during a full load; every other state turns it back on
        // through enableSwipeRefresh.
        view!!.my_subscriptions_swipe_refresh.disable()
    }

    private fun renderEmpty(state: MySubscriptionsState.Empty) {
        view!!.my_subscriptions_content.selectById(R.id.my_subscriptions_empty_hint)
        enableSwipeRefresh(state.refreshing)
    }

    private fun renderError(state: MySubscriptionsState.Error) {
        view!!.my_subscriptions_content.selectById(R.id.my_subscriptions_error_container)
        enableSwipeRefresh(state.refreshing)

        // If the error type yields no fragment, the error container is still selected but nothing
        // new is put into it.
        state.errorType.getErrorFragment().also {
            if (it != null) {
                if (state.errorType is ErrorType.Unhandled && it is UnhandledErrorFragment) {
                    it.onRetryListener =
                        (state.errorType as ErrorType.Unhandled).retryListener
                }
                childFragmentManager.beginTransaction()
                    .replace(R.id.my_subscriptions_error_container, it)
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun renderSubscriptions(state: MySubscriptionsState.Subscriptions) {
        initSubscriptionsListIfNeeded()
        view!!.my_subscriptions_content.selectById(R.id.my_subscriptions_list)
        enableSwipeRefresh(state.refreshing)
        controller.setSubscriptions(state.subscriptions, state.paginationState)

        // When loading the next page fails and no refresh is running, the list jumps to its last
        // item once the models are built, which brings the paging error into view.
        if (state.paginationState?.isError == true && state.refreshing.not()) {
            controller.addOneShotModelBuildListener {
                view!!.my_subscriptions_list.scrollToLast()
            }
        }

        restoreScrollOffsetIfNeeded()
    }

    private fun initSwipeRefresh() {
        view!!.my_subscriptions_swipe_refresh.setOnRefreshListener {
            mutations.onNext(MySubscriptionsMutation.Refresh)
        }
    }

    private fun initPresenter() {
        presenterDisposable = presenter.subscribe(::render, ::action)
    }

    private fun initSubscriptionsListIfNeeded() {
        val list = view!!.my_subscriptions_list
        // A null adapter means this is the first data render for the current view. The check stops
        // the layout manager and item decoration from being added again on later states.
        if (list.adapter == null) {
            list.layoutManager = LinearLayoutManager(list.context)
            list.setController(controller)
            list.addItemDecoration(ItemOffsetDecoration(list.context, R.dimen.padding_16))
        }
    }

    // Scrolls back to the saved offset once the next model build has finished.
    private fun restoreScrollOffsetIfNeeded() {
        val scrollY = savedScrollY ?: return
        controller.addOneShotModelBuildListener {
            view!!.my_subscriptions_list.apply {
                // For example, a saved offset of 600 with a current offset of 200 gives
                // scrollBy(0, 400).
                val delta = scrollY - computeVerticalScrollOffset()
                scrollBy(0, delta)
                // Cleared after one restore so that later model builds and saves no longer use the
                // old offset.
                savedScrollY = null
            }
        }
    }

    private fun enableSwipeRefresh(isRefreshing: Boolean) {
        view!!.my_subscriptions_swipe_refresh.apply {
            enable()
            // The indicator is written only when its value differs, so repeated states with the
            // same flag leave it alone.
            if (this.isRefreshing != isRefreshing) {
                this.isRefreshing = isRefreshing
            }
        }
    }

    private fun showErrorSalo(errorType: ErrorType) {
        // Network and airplane-mode errors get a snackbar with a refresh button that emits
        // Refresh. Any other error shows a plain unhandled-error message with a duration of 3f.
        if (errorType is ErrorType.Network || errorType is ErrorType.Airplane) {
            showErrorSalo(
                R.string.error_network_snackbar_refresh,
                R.string.common_refresh,
                true
            ) {
                mutations.onNext(MySubscriptionsMutation.Refresh)
            }
        } else {
            showSalobar(
                makeSalo(DefaultSalo(
                    null to ViewString.Resource(R.string.error_unhandled_snackbar)
                )),
                3f
            )
        }
    }

    /**
     * Salos requested through the base class are routed to showSalobar with the same factory and
     * duration.
     */
    override fun actuallyShowSalo(salo: SaloFactory, duration: Float) {
        showSalobar(salo, duration)
    }

    companion object {
        private const val KEY_SCROLL_Y = "scroll_y"

        fun createInstance(): MySubscriptionsFragment {
            return MySubscriptionsFragment()
        }
    }
}

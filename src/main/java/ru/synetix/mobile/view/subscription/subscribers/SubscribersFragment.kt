/*
 * Shows a channel's subscriber list, driven by a presenter kept in an injected Holder so that a
 * later view reuses it. onViewCreated sets up swipe-refresh and subscribes render and action to
 * the presenter. User input goes back as SubscribersMutation events pushed into the shared
 * PublishSubject. render switches the content view between the loading, empty, error and list
 * panes, and creates the list controller the first time list data arrives. The scroll offset is
 * saved with instance state and restored once after the next model build, and onEventualDeath
 * clears the screen component.
 */
package ru.synetix.mobile.view.subscription.subscribers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_subscribers.view.*

import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.addOneShotModelBuildListener
import ru.synetix.mobile.util.extension.view.disable
import ru.synetix.mobile.util.extension.view.enable
import ru.synetix.mobile.util.extension.view.scrollToLast
import ru.synetix.mobile.util.types.Holder
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration
import ru.synetix.mobile.view.common.error.ErrorType
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment

class SubscribersFragment : TabNavigationFragment() {
    override fun inject(savedInstanceState: Bundle?) = Components.getSubscribersScreenComponent().inject(this)

    companion object {
        private const val ARG_CHANNEL_ID = "channel_id"
        private const val KEY_SCROLL_Y = "scroll_y"

        // The channel id is read back in initPresenter, and only when the holder has no presenter
        // yet.
        fun createInstance(channelId: Long) = SubscribersFragment().addArguments {
            putLong(ARG_CHANNEL_ID, channelId)
        }
    }

    @Inject
    lateinit var presenter: Holder<SubscribersPresenter>

    @Inject
    lateinit var mutations: PublishSubject<SubscribersMutation>

    private var presenterDisposable: Disposable? = null
    private lateinit var controller: SubscribersController
    /**
     * Scroll offset waiting to be restored, where null means none is pending; onViewCreated
     * overwrites the initial 0 with the saved value or null.
     */
    internal var savedScrollY: Int? = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_subscribers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without saved state this is null, so a fresh screen skips scroll restoration.
        savedScrollY = savedInstanceState?.getInt(KEY_SCROLL_Y)
        initSwipeRefresh()
        initPresenter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view may already be destroyed when the fragment sits in the back stack
        view?.subscribers_list?.let {
            // A restore that is still pending keeps its target instead of the current offset, so
            // saving twice before the list is built does not lose the original position.
            outState.putInt(KEY_SCROLL_Y, savedScrollY ?: it.computeVerticalScrollOffset())
        }
        super.onSaveInstanceState(outState)
    }

    override fun updateToolbar() {
        super.updateToolbar()
        (activity as? BaseActivity)?.apply {
            setAppBarTranslucence(true)
            setContentOffsetVisibility(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops render callbacks from reaching requireView after the view is gone.
        presenterDisposable?.dispose()
        requireView().subscribers_list.clear()
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        Components.clearSubscribersScreenComponent()
    }

    private fun render(oldState: SubscribersState, newState: SubscribersState) {
        // Each state selects one child of subscribers_content by id; loading is the only state
        // that disables swipe-refresh.
        when (newState) {
            is SubscribersState.Loading -> renderLoading()
            is SubscribersState.Empty -> renderEmpty(newState)
            is SubscribersState.Error -> renderError(newState)
            is SubscribersState.Subscribers -> renderSubscribers(newState)
        }
    }

    private fun action(action: SubscribersAction) {
        when (action) {
            is SubscribersAction.OpenProfileScreen -> navigationManager.open(
                    Screens.ProfileScreen(
                            action.isCurrentProfile,
                            action.profileId
                    )
            )
            is SubscribersAction.ShowErrorSalo -> showErrorSalo(action.errorType)
        }
    }

    private fun renderLoading() {
        requireView().subscribers_content.selectById(R.id.subscribers_loading)
        requireView().subscribers_swipe_refresh.disable()
    }

    private fun renderEmpty(state: SubscribersState.Empty) {
        requireView().subscribers_content.selectById(R.id.subscribers_empty)
        enableSwipeRefresh(state.refreshing)
        requireView().subscribers_empty_hint.setText(
                if (state.isCurrentChannel) {
                    R.string.subscribers_empty_mine
                } else {
                    R.string.subscribers_empty_others
                }
        )
    }

    private fun renderError(state: SubscribersState.Error) {
        requireView().subscribers_content.selectById(R.id.subscribers_error_container)
        enableSwipeRefresh(state.refreshing)
        // When getErrorFragment returns null the container is left as it is; only an Unhandled
        // error shown by an UnhandledErrorFragment gets the retry listener, and
        // commitAllowingStateLoss lets the swap happen even after state was saved.
        state.errorType.getErrorFragment()?.let { errorFragment ->
            if (state.errorType is ErrorType.Unhandled && errorFragment is UnhandledErrorFragment) {
                errorFragment.onRetryListener = state.errorType.retryListener
            }
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.subscribers_error_container, errorFragment)
                    .commitAllowingStateLoss()
        }
    }

    private fun renderSubscribers(state: SubscribersState.Subscribers) {
        initSubscriberListIfNeeded(state.isCurrentChannel)
        requireView().subscribers_content.selectById(R.id.subscribers_list)
        enableSwipeRefresh(state.refreshing)
        controller.setSubscribers(state.subscribers, state.paginationState)
        // When loading a page has failed and no refresh is running, the list scrolls to its last
        // item once the new models are built.
        if (state.paginationState?.run { isError && !state.refreshing } == true) {
            controller.addOneShotModelBuildListener { requireView().subscribers_list.scrollToLast() }
        }
        restoreScrollOffsetIfNeeded()
    }

    private fun initSwipeRefresh() {
        requireView().subscribers_swipe_refresh.setOnRefreshListener {
            mutations.onNext(SubscribersMutation.Refresh)
        }
    }

    private fun initPresenter() {
        if (presenter.get() == null) {
            // The non-null assertion expects the fragment to have been made through
            // createInstance.
            presenter.set(SubscribersPresenter(mutations, arguments!!.getLong(ARG_CHANNEL_ID)))
        }

        // Each new view replaces the subscription, and the method references keep this fragment as
        // the receiver until onDestroyView disposes it.
        presenterDisposable = presenter.get()?.subscribe(::render, ::action)
    }

    private fun initSubscriberListIfNeeded(isCurrentChannel: Boolean) {
        requireView().subscribers_list.run {
            // The adapter check sets the layout manager, controller and decoration only once per
            // view, so isCurrentChannel is fixed by the first list state.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(context)
                controller = SubscribersController(
                        isCurrentChannel = isCurrentChannel,
                        subscriberClickListener = { subscriberId ->
                            mutations.onNext(SubscribersMutation.SubscriberClick(subscriberId))
                        },
                        pagingListener = { mutations.onNext(SubscribersMutation.NextPageRequired) },
                        pagingRetryClickListener = { mutations.onNext(SubscribersMutation.PagingRetryClick) }
                )
                setController(controller)
                addItemDecoration(ItemOffsetDecoration(context, R.dimen.padding_4))
            }
        }
    }

    private fun enableSwipeRefresh(isRefreshing: Boolean) {
        requireView().subscribers_swipe_refresh.run {
            enable()
            // The value is written only when it differs, so a repeated state leaves the indicator
            // as it is.
            if (this.isRefreshing != isRefreshing) {
                this.isRefreshing = isRefreshing
            }
        }
    }

    private fun showErrorSalo(errorType: ErrorType) {
        // Network and airplane errors offer a refresh action that re-sends Refresh; any other
        // error shows a generic message for a duration of 3f.
        if (errorType is ErrorType.Network || errorType is ErrorType.Airplane) {
            showErrorSalo(R.string.error_network_snackbar_refresh, R.string.common_refresh, true) {
                mutations.onNext(SubscribersMutation.Refresh)
            }
        } else {
            showSalobar(makeSalo(DefaultSalo(null to ViewString.Resource(R.string.error_unhandled_snackbar))), 3f)
        }
    }

    private fun restoreScrollOffsetIfNeeded() {
        savedScrollY?.let { scrollY ->
            controller.addOneShotModelBuildListener {
                requireView().subscribers_list.run {
                    // The list scrolls by the difference from the current offset, e.g. saved 600
                    // and current 200 gives scrollBy 400; clearing savedScrollY stops later builds
                    // from scrolling again.
                    scrollBy(0, scrollY - computeVerticalScrollOffset())
                    savedScrollY = null
                }
            }
        }
    }

    /**
     * Salo requests go straight to the salobar with the given duration.
     */
    override fun actuallyShowSalo(salo: SaloFactory, duration: Float) {
        showSalobar(salo, duration)
    }
}

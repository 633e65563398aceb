package ru.synetix.mobile.view.channel.challengelive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.disposables.Disposable
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.common.custom.ColoredSwipeRefreshLayout
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.common.error.ErrorType
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.makeDialog
import ru.synetix.mobile.view.navigation.TabNavigationFragment

/**
 * Challenges of a channel. The owner accepts, declines and completes them; viewers sponsor them,
 * and donaters approve or reject the result.
 */
class CLFragment : TabNavigationFragment() {

    companion object {
        private const val ARG_IS_CURRENT_CHANNEL = "is_current_channel"
        private const val ARG_CHANNEL_ID = "channel_id"
        private const val ARG_CHANNEL_NAME = "channel_name"

        fun createInstance(isCurrentChannel: Boolean, channelId: Long, channelName: String) =
            CLFragment().addArguments {
                putBoolean(ARG_IS_CURRENT_CHANNEL, isCurrentChannel)
                putLong(ARG_CHANNEL_ID, channelId)
                putString(ARG_CHANNEL_NAME, channelName)
            }
    }

    /**
     * Created with the fragment, so it outlives the view while the screen sits in the back stack.
     */
    private var presenter: CLPresenter? = null
    private var presenterDisposable: Disposable? = null
    private lateinit var controller: CLController

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cl, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = presenter ?: CLPresenter(requireArguments().getLong(ARG_CHANNEL_ID)).also { presenter = it }

        controller = CLController(
            isOwner = requireArguments().getBoolean(ARG_IS_CURRENT_CHANNEL),
            openSiteClickListener = { presenter.mutation(CLMutation.Site) },
            clButtonClickListener = ::onButtonClick
        )
        view.findViewById<WasdEpoxyRecyclerView>(R.id.fragment_cl_list).apply {
            layoutManager = LinearLayoutManager(context)
            setController(controller)
        }
        view.findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_cl_swipe_refresh).apply {
            setOnRefreshListener { presenter.mutation(CLMutation.Refresh) }
            // The list sits inside a frame with the state views, so ask the list itself.
            setOnChildScrollUpCallback { _, _ ->
                view.findViewById<WasdEpoxyRecyclerView>(R.id.fragment_cl_list).canScrollVertically(-1)
            }
        }

        presenterDisposable = presenter.subscribe(::render, ::onAction)
    }

    override fun updateToolbar() {
        super.updateToolbar()
        (activity as? BaseActivity)?.setAppBarTranslucence(false)
        actionBar?.title = getString(R.string.fragment_cl_title, requireArguments().getString(ARG_CHANNEL_NAME))
    }

    override fun onDestroyView() {
        presenterDisposable?.dispose()
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_cl_list).clear()
        super.onDestroyView()
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        presenter?.finish()
        presenter = null
    }

    private fun onButtonClick(challenge: Challenge, button: UiChallengeStatus.Button?) {
        val mutation = when (button) {
            UiChallengeStatus.Button.ACCEPT -> CLMutation.Accept(challenge)
            UiChallengeStatus.Button.DECLINE_BEFORE_START,
            UiChallengeStatus.Button.DECLINE_AFTER_START -> CLMutation.Decline(challenge)
            UiChallengeStatus.Button.COMPLETE -> CLMutation.Complete(challenge)
            UiChallengeStatus.Button.SPONSOR -> CLMutation.Sponsor(challenge)
            UiChallengeStatus.Button.APPROVE -> CLMutation.Approve(challenge)
            UiChallengeStatus.Button.REJECT -> CLMutation.Reject(challenge)
            else -> null
        }
        mutation?.let { presenter?.mutation(it) }
    }

    private fun render(state: CLState) {
        val view = requireView()
        val swipeRefresh = view.findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_cl_swipe_refresh)
        val list = view.findViewById<WasdEpoxyRecyclerView>(R.id.fragment_cl_list)
        val placeholders = view.findViewById<View>(R.id.fragment_cl_placeholders)
        val empty = view.findViewById<TextView>(R.id.fragment_cl_empty)
        val errorContainer = view.findViewById<FrameLayout>(R.id.fragment_cl_error_container)

        val isLoading = when (state) {
            is CLState.Placeholders -> false
            is CLState.Error -> state.isLoading
            is CLState.Empty -> state.isLoading
            is CLState.Data -> state.isLoading
        }
        if (swipeRefresh.isRefreshing != isLoading) swipeRefresh.isRefreshing = isLoading
        // No pull to refresh while the first load runs.
        swipeRefresh.isEnabled = state !is CLState.Placeholders

        if (state is CLState.Placeholders) placeholders.show() else placeholders.hide()
        if (state is CLState.Empty) empty.show() else empty.hide()
        if (state is CLState.Data) list.show() else list.hide()
        if (state is CLState.Error) {
            errorContainer.show()
            showErrorFragment(state.errorType)
        } else {
            errorContainer.hide()
        }

        controller.challenges = (state as? CLState.Data)?.challenges ?: emptyList()
    }

    private fun showErrorFragment(errorType: ErrorType) {
        val errorFragment = errorType.getErrorFragment() ?: return
        if (errorType is ErrorType.Unhandled && errorFragment is UnhandledErrorFragment) {
            errorFragment.onRetryListener = errorType.retryListener
        } else if (errorType is ErrorType.Network) {
            errorFragment.onRetryListener = errorType.retryListener
        }
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_cl_error_container, errorFragment)
            .commitAllowingStateLoss()
    }

    private fun onAction(action: CLAction) {
        when (action) {
            is CLAction.OpenUrl -> openUrl(action.url)
            is CLAction.Snack -> when (val errorType = action.errorType) {
                is ErrorType.Network -> showDefaultNetworkError(errorType.retryListener)
                is ErrorType.Unhandled -> showUnhandledError(errorType.throwable)
                else -> showDefaultNetworkError(null)
            }
            is CLAction.DeclineDialog -> makeDialog {
                title(R.string.fragment_cl_decline_dialog_title)
                body(action.challenge.name)
                positive(R.string.challenge_button_decline) {
                    presenter?.mutation(CLMutation.DeclineConfirmed(action.challenge))
                }
                negative(R.string.common_cancel) {}
            }.show()
            is CLAction.RejectDialog -> makeDialog {
                title(R.string.fragment_cl_reject_dialog_title)
                body(action.challenge.name)
                positive(R.string.challenge_button_reject) {
                    presenter?.mutation(CLMutation.RejectConfirmed(action.challenge))
                }
                negative(R.string.common_cancel) {}
            }.show()
        }
    }
}

/*
 * Shows the users of one chat, chosen by stream and channel, as a paged list with
 * swipe-to-refresh, an empty hint and an error container. createInstance packs the stream id,
 * channel id and capability set into arguments. onViewCreated sets up the views and then hands
 * these values to the presenter, which drives the screen through render and the other view
 * methods. Clicking a user maps the row type to a UserRole and forwards it to the manage listener
 * supplied from outside. onDestroyView detaches the presenter before it clears the list.
 */
package ru.synetix.mobile.view.chat.users

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_chat_users.*
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.util.extension.getLongOrNull
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.lastIndex
import ru.synetix.mobile.util.extension.view.clipboardText
import ru.synetix.mobile.util.extension.view.setOnScrollListener
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.chat.UiChatItem
import ru.synetix.mobile.view.chat.management.IManageChatView
import ru.synetix.mobile.view.chat.management.ManageChatAction
import ru.synetix.mobile.view.chat.management.ManageChatDialog
import ru.synetix.mobile.view.common.error.ErrorType
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.common.salo.SaloBarDuration
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSaloAction
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens

class ChatUsersFragment : OverlayNavigationFragment(), IChatUsersView {

    companion object {
        private const val EXTRA_STREAM_ID = "stream_id"
        private const val EXTRA_CHANNEL_ID = "channel_id"
        private const val EXTRA_AVAILABLE_ACTIONS = "available_actions"

        fun createInstance(
            streamId: Long,
            channelId: Long,
            availableActions: Set<ChatCapability>
        ): ChatUsersFragment {
            return ChatUsersFragment().addArguments {
                putLong(EXTRA_STREAM_ID, streamId)
                putLong(EXTRA_CHANNEL_ID, channelId)
                // The capabilities are copied into a HashSet because putSerializable needs a
                // Serializable value, and onViewCreated reads them back as a Set.
                putSerializable(EXTRA_AVAILABLE_ACTIONS, HashSet(availableActions))
            }
        }
    }

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_chat_users, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar, refresh layout and list are set up before attachView, so anything the
        // presenter renders finds the layout manager and controller already in place.
        initBackButton()
        initSwipeRefresh()
        initList()
        // All three arguments must be present: the !! calls throw if the fragment was built
        // without createInstance, and each set element is cast to ChatCapability.
        presenter.attachView(
            this,
            arguments!!.getLongOrNull(EXTRA_STREAM_ID)!!,
            arguments!!.getLongOrNull(EXTRA_CHANNEL_ID)!!,
            (arguments!!.getSerializable(EXTRA_AVAILABLE_ACTIONS) as Set<*>).map { it as ChatCapability }.toSet()
        )
    }

    override fun onDestroyView() {
        presenter.detachView()
        fragment_chat_users_list.clear()
        super.onDestroyView()
    }

    /**
     * The presenter and controller belong to the fragment instance, not its view, so they outlive
     * onDestroyView and onViewCreated pairs.
     */
    private val presenter = ChatUsersPresenter()
    private val controller = ChatUsersController().apply {
        // A moderator row with isOwner maps to OWNER, otherwise MODERATOR. The message is empty
        // and the message item is null because a user row has no message behind it. If no manage
        // listener is set yet, the click does nothing.
        userClickListener = {
            val role = when (val user = it) {
                is UIChatUser.Moderator -> if (user.isOwner) UserRole.OWNER else UserRole.MODERATOR
                is UIChatUser.Banned -> UserRole.BANNED
                is UIChatUser.Online -> UserRole.USER
            }
            startManageListener?.invoke(it.id, it.username, role, "", null)
        }
        paginationRetryListener = {
            presenter.loadMore()
        }
    }

    override fun render(state: ChatUsersViewState) {
        // Swipe-to-refresh starts disabled in initSwipeRefresh. The first state that is not
        // Placeholders enables it, and nothing here disables it again.
        if (state !is ChatUsersViewState.Placeholders) {
            fragment_chat_users_refresh.isEnabled = true
        }
        fragment_chat_users_refresh.run {
            val refreshing = state.loading
            // The refresh layout is written only when the flag actually changes.
            if (refreshing != isRefreshing) {
                isRefreshing = state.loading
            }
        }
        when (state) {
            is ChatUsersViewState.Users -> renderUsersState(state)
            is ChatUsersViewState.Empty -> renderEmptyState(state)
            is ChatUsersViewState.Error -> renderErrorState(state)
            else -> {}
        }
    }

    override fun copyTextToClipboardBuffer(text: String) {
        context?.clipboardText = text
    }

    /**
     * The listener is set through setStartManageListener and is read only by the controller's user
     * click handler.
     */
    private var startManageListener: ((id: Long, username: String, role: UserRole, message: String, messageItem: UiChatItem.UserMessage?) -> Unit)? = null

    override fun setStartManageListener(listener: (Long, String, UserRole, String, UiChatItem.UserMessage?) -> Unit) {
        startManageListener = listener
    }

    /**
     * The text is built from this fragment's Resources when the bar is shown, and duration is read
     * as milliseconds.
     */
    override fun showSnackbar(text: Resources.() -> String, duration: Int, actionResId: Int, action: () -> Unit) {
        showSalobar(
            makeSalo(DefaultSaloAction(
                null to ViewString.Plain(resources.text()),
                ViewString.Resource(actionResId),
                action = action
            )),
            SaloBarDuration.FromMillis(duration)
        )
    }

    override fun setPaginationListener(offsetToLoadMore: Int, listener: (() -> Unit)?) {
        // A null listener switches pagination off by removing every scroll listener from the list.
        if (listener == null) {
            fragment_chat_users_list.clearOnScrollListeners()
            return
        }
        // Loads more when the last fully visible row is within offsetToLoadMore rows of the end.
        // Example: last index 49, last visible 45, offset 5 gives 4 ≤ 5, so the listener runs. It
        // checks once straight away and again on every scroll event, so it can fire several times
        // while near the end.
        fun checkPaginationState() {
            val bottomVisibleItemPosition = (fragment_chat_users_list.layoutManager as  LinearLayoutManager)
                .findLastCompletelyVisibleItemPosition()
            if ((fragment_chat_users_list.adapter?.lastIndex() ?: 0) - bottomVisibleItemPosition <= offsetToLoadMore) {
                listener.invoke()
            }
        }
        checkPaginationState()
        fragment_chat_users_list.setOnScrollListener { _, _, _ -> checkPaginationState() }
    }

    override fun onReplyMessageClicked(username: String) {
        // no-op
    }

    override fun showContextMenu(
        actions: List<ManageChatAction>,
        userName: String,
        listener: IManageChatView.ManageChatOptionSelectedListener,
        userMessage: UiChatItem.UserMessage?,
        streamId: Long?
    ) {
        // context!! requires the fragment to be attached; userMessage and streamId are not used
        // here.
        ManageChatDialog(context!!, userName, actions, listener).show()
    }

    override fun showProfileScreen(isCurrentUser: Boolean, userId: Long) {
        navigationManager.open(Screens.ProfileScreen(isCurrentUser, userId))
    }

    private fun initBackButton() {
        fragment_chat_users_toolbar.setNavigationOnClickListener { navigationManager.back() }
    }

    private fun initSwipeRefresh() {
        fragment_chat_users_refresh.run {
            setOnRefreshListener { presenter.onRefresh() }
            // Disabled until render receives its first non-placeholder state.
            isEnabled = false
        }
    }

    private fun initList() {
        fragment_chat_users_list.run {
            layoutManager = LinearLayoutManager(context)
            setController(controller)
        }
    }

    private fun renderUsersState(state: ChatUsersViewState.Users) {
        fragment_chat_users_error_container.hide()
        fragment_chat_users_empty_hint.hide()
        fragment_chat_users_list.show()

        // The new state is handed to the controller, which builds the list rows from it.
        controller.state = state

        // An error snack can come with a list that stays visible, so a failed refresh or page load
        // does not hide loaded users.
        state.errorSnackType?.run {
            showErrorSnack(this)
        }
    }

    private fun renderEmptyState(state: ChatUsersViewState.Empty) {
        fragment_chat_users_error_container.hide()
        fragment_chat_users_empty_hint.show()
        fragment_chat_users_list.hide()

        state.errorSnackType?.run {
            showErrorSnack(this)
        }
    }

    private fun renderErrorState(state: ChatUsersViewState.Error) {
        fragment_chat_users_error_container.show()
        fragment_chat_users_empty_hint.hide()
        fragment_chat_users_list.hide()

        // If getErrorFragment returns null, the container is shown with whatever it last held. An
        // UnhandledErrorFragment is assumed to come from ErrorType.Unhandled, so that is where its
        // retry listener is taken from. commitAllowingStateLoss lets the replacement go through
        // even after the state has been saved.
        state.errorType.getErrorFragment()?.let {
            if (it is UnhandledErrorFragment) {
                it.onRetryListener = (state.errorType as ErrorType.Unhandled).retryListener
            }
            childFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_chat_users_error_container, it)
                .commitAllowingStateLoss()
        }
    }

    /**
     * A network error without a retry listener gets a no-op retry. Error types other than Network
     * and Unhandled show no snack.
     */
    private fun showErrorSnack(errorType: ErrorType) {
        when (errorType) {
            is ErrorType.Network -> showDefaultNetworkError(errorType.retryListener ?: {})
            is ErrorType.Unhandled -> showUnhandledError(errorType.throwable)
            else -> {}
        }
    }

}

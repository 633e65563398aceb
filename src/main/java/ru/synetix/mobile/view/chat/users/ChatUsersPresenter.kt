/*
 * Loads a stream's chat users page by page and sorts each page into moderator, banned and online
 * lists, all held in one view state. attachView builds the paging use case and gives the same view
 * to an embedded ManageChatPresenter. Attaching starts onRefresh, which resets paging and asks for
 * the first page; loadMore asks for the next page when the view's pagination listener fires. Each
 * reply reaches ChatUsersSubscriber on the main thread, which replaces or extends the lists or
 * records the error. Role changes reported by the management presenter move a user between the
 * lists without a reload.
 */
package ru.synetix.mobile.view.chat.users

import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.domain.usecase.ChatUsersUC
import ru.synetix.mobile.rx.SingleSubscriber
import ru.synetix.mobile.storage.repository.IChatRepository
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.collection.ListPage
import ru.synetix.mobile.util.logger.Log
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.chat.UserRoleChangeListener
import ru.synetix.mobile.view.chat.management.ManageChatPresenter
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.error.ErrorType

class ChatUsersPresenter : BasePresenter<IChatUsersView>() {

    companion object {
        private const val CHAT_USERS_TAG = "ChatUsers"
        /**
         * The page size goes both to the use case and to the view's pagination listener, so both
         * count pages the same way.
         */
        private const val CHAT_USER_PAGE_SIZE = 15
    }

    @Inject
    lateinit var chatRepository: IChatRepository

    private lateinit var chatUsersUC: ChatUsersUC
    /**
     * Holds whichever request is current, a refresh or a next page. Only one is tracked, so each
     * new assignment drops the handle of the one before.
     */
    private var loadMoreDisposable: Disposable? = null
    private var streamId: Long? = null
    private var channelId: Long? = null
    private var availableActions: Set<ChatCapability> = emptySet()
    /**
     * Shares this presenter's view. Its listener routes role changes into onUserRoleChanged, so
     * the lists here are updated in place.
     */
    private val manageChatPresenter: ManageChatPresenter = ManageChatPresenter().apply {
        ManageChatListener().let {
            userRoleChangeListener = it
        }
    }
    /**
     * Every assignment is logged and rendered at once, so each step, such as raising the loading
     * flag, reaches the view. With no view attached, only the field changes.
     */
    private var state: ChatUsersViewState = ChatUsersViewState.Placeholders
        set(value) {
            Log.d(CHAT_USERS_TAG, "state: $value")
            field = value
            view?.render(value)
        }

    init {
        // Fills chatRepository, which attachView needs to build the use case.
        App.interactorComponent.inject(this)
    }

    fun attachView(
        view: IChatUsersView,
        streamId: Long,
        channelId: Long,
        availableActions: Set<ChatCapability>
    ) {
        this.streamId = streamId
        this.channelId = channelId
        this.availableActions = availableActions
        // Built before attachView(view) because onRefresh, run from afterViewAttached, reads this
        // lateinit field and would throw if it were still unset.
        chatUsersUC = ChatUsersUC(chatRepository, streamId, CHAT_USER_PAGE_SIZE)
        attachView(view)
        manageChatPresenter.attachView(view)
        manageChatPresenter.init(false, channelId, streamId)
        manageChatPresenter.setAvailableActions(availableActions)
    }

    override fun afterViewAttached(attachedView: IChatUsersView) {
        onRefresh()
    }

    fun onRefresh() {
        chatUsersUC.reset()
        // The in-flight request is cancelled so a page from before the reset cannot be merged into
        // the refreshed lists. The page footer goes with it, as paging starts again from the first
        // page.
        loadMoreDisposable?.dispose()

        // The loading flag is raised only if it is not already set, and the old snackbar error and
        // page footer are cleared with it. A Placeholders state, or any other state not listed, is
        // left unchanged.
        if (!state.loading) {
            when (val state = state) {
                is ChatUsersViewState.Users -> this.state = state.copy(loading = true, errorSnackType = null, paginationState = null)
                is ChatUsersViewState.Empty -> this.state = state.copy(loading = true, errorSnackType = null)
                is ChatUsersViewState.Error -> this.state = state.copy(loading = true)
                else -> {}
            }
        }

        loadChatUsers()
    }

    fun loadMore() {
        val state = state
        // Only a loaded list with pages still to come, no refresh running and no page in flight
        // may start a request. This keeps repeated scroll callbacks from stacking requests.
        if (
            state is ChatUsersViewState.Users
            && !state.completelyLoaded
            && !state.loading
            && state.paginationState != PaginationState.LOADING
        ) {
            this.state = state.copy(paginationState = PaginationState.LOADING, errorSnackType = null)
            // The callback is cleared while the page loads and set again after a successful load.
            view?.setPaginationListener(CHAT_USER_PAGE_SIZE, null)

            loadChatUsers()
        }
    }

    private fun loadChatUsers() {
        val single = chatUsersUC.execute()
            .observeOn(mainThread())
        loadMoreDisposable = single.execute(ChatUsersSubscriber())
    }

    inner class ChatUsersSubscriber : SingleSubscriber<ListPage<UIChatUser>> {

        override fun onSuccess(result: ListPage<UIChatUser>) {
            // Only a first page after a refresh can turn the screen Empty. An empty last page
            // during load-more keeps the Users state and just marks it complete.
            if (result.elements.isEmpty() && state.loading && result.listEnded) {
                state = ChatUsersViewState.Empty()
                return
            }

            val newModerators = result.elements
                .filterIsInstance(UIChatUser.Moderator::class.java)
            val newBanned = result.elements
                .filterIsInstance(UIChatUser.Banned::class.java)
            val newOnline = result.elements
                .filterIsInstance(UIChatUser.Online::class.java)

            // During a refresh the old lists are dropped, so the first page replaces them.
            // Otherwise the page is appended: for example, 3 held moderators plus 2 in the page
            // gives 5.
            val oldState = (state as? ChatUsersViewState.Users)
                ?.takeIf { !it.loading }

            val moderators = oldState?.moderators.orEmpty() + newModerators
            val banned = oldState?.banned.orEmpty() + newBanned
            val online = oldState?.online.orEmpty() + newOnline

            // Whether the banned list is shown follows the BAN_USER capability given at attach
            // time.
            val canBan = ChatCapability.BAN_USER in availableActions

            // completelyLoaded comes from the page's listEnded, which loadMore checks before
            // asking for more.
            state = ChatUsersViewState.Users(
                moderators = moderators,
                banned = banned,
                online = online,
                completelyLoaded = result.listEnded,
                showBanned = canBan
            )

            // Pagination is set again after every success, including the last page. loadMore then
            // refuses to load because completelyLoaded is set.
            view?.setPaginationListener(CHAT_USER_PAGE_SIZE) {
                loadMore()
            }
        }

        override fun onError(error: Throwable) {
            // Already loaded users or an empty screen are kept and the error is attached. Any
            // other state becomes a full Error screen. A failed page load turns its footer into a
            // failed page, so it can be loaded again.
            state = when (val state = state) {
                is ChatUsersViewState.Users -> state.copy(
                    errorSnackType = getErrorType(error),
                    loading = false,
                    paginationState = if (state.paginationState == PaginationState.LOADING) {
                        getPaginationState(error)
                    } else {
                        state.paginationState
                    }
                )
                is ChatUsersViewState.Empty -> state.copy(
                    errorSnackType = getErrorType(error),
                    loading = false
                )
                else -> ChatUsersViewState.Error(getErrorType(error))
            }
        }

        /**
         * Network and unhandled errors carry a retry that reruns the full refresh. Airplane mode
         * gets no retry.
         */
        private fun getErrorType(throwable: Throwable): ErrorType = when (throwable) {
            is StorageError.NetworkError -> ErrorType.Network { onRefresh() }
            is StorageError.AirplaneError -> ErrorType.Airplane
            else -> ErrorType.Unhandled(throwable) { onRefresh() }
        }

        /**
         * Network and airplane failures give the footer with a retry of the page. Any other
         * failure gives the one without.
         */
        private fun getPaginationState(throwable: Throwable): PaginationState = when (throwable) {
            is StorageError.NetworkError, is StorageError.AirplaneError -> PaginationState.NETWORK_ERROR
            else -> PaginationState.UNHANDLED_ERROR
        }
    }

    private inner class ManageChatListener : UserRoleChangeListener {

        /**
         * The user is searched in moderators, then banned, then online, and the first match is
         * removed. An unknown id, or a state other than Users, leaves state unchanged.
         */
        override fun onUserRoleChanged(userId: Long, newRole: UserRole) {
            (state as? ChatUsersViewState.Users)?.let {
                val moderators = it.moderators.toMutableList()
                val banned = it.banned.toMutableList()
                val online = it.online.toMutableList()
                val user = moderators.find { it.id == userId }?.also {
                    moderators.remove(it)
                } ?: banned.find { it.id == userId }?.also {
                    banned.remove(it)
                } ?: online.find { it.id == userId }?.also {
                    online.remove(it)
                }

                if (user != null) {
                    // The new entry keeps the user's id, name and avatar. Any role other than the
                    // three handled only removes the user, so they disappear from every list.
                    when (newRole) {
                        UserRole.MODERATOR -> {
                            addUser(
                                moderators,
                                UIChatUser.Moderator(
                                    user.id,
                                    user.username,
                                    user.avatar,
                                    false
                                )
                            )
                        }
                        UserRole.BANNED -> {
                            addUser(
                                banned,
                                UIChatUser.Banned(
                                    id = user.id,
                                    username = user.username,
                                    avatar = user.avatar
                                )
                            )
                        }
                        UserRole.USER -> {
                            addUser(
                                online,
                                UIChatUser.Online(
                                    id = user.id,
                                    username = user.username,
                                    avatar = user.avatar
                                )
                            )
                        }
                        else -> {
                        }
                    }

                    // Copied from the captured state, so its loading, footer and error fields stay
                    // as they were.
                    state = it.copy(
                        moderators = moderators,
                        banned = banned,
                        online = online
                    )
                }
            }
        }

        // Inserts the user between the first pair of neighbours whose lower-cased names enclose its own
        private fun <T : UIChatUser> addUser(list: MutableList<T>, user: T) {
            val lowerUsername = user.username.lowercase()
            // An empty list, or a name that sorts before the first entry, goes to the front. For
            // example, "al" is placed before ["anna","carl"].
            if (list.isNotEmpty() && lowerUsername >= list[0].username.lowercase()) {
                // reduceIndexed passes each element as listUser with its index, and the previous
                // element as the accumulator, because the lambda returns listUser. Inserting "bob"
                // into ["anna","carl"] matches at index 1 and lands between them. The return
                // leaves addUser itself, since reduceIndexed is inline.
                list.reduceIndexed { index, previous, listUser ->
                    if (lowerUsername >= previous.username.lowercase()
                        && lowerUsername <= listUser.username.lowercase()
                    ) {
                        list.add(index, user)
                        return
                    }
                    listUser
                }
                // Reached when no pair encloses the name, for example "zed" with ["anna","carl"].
                // It is also reached when the list has one entry, since reduceIndexed then never
                // calls the lambda.
                list.add(user)
            } else {
                list.add(0, user)
            }
        }
    }
}

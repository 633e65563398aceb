/*
 * Turns a chat-users screen state into Epoxy list models. While loading it shows placeholder
 * skeleton rows; otherwise it shows sectioned moderator, banned and online user rows followed by a
 * pagination footer. Assigning state requests a rebuild, and buildModels dispatches on the state's
 * type to one of two builders, both of which pass each real user through buildChatUserView. The
 * two lateinit listeners are read only during builds that create user rows or a network-error
 * footer, so they must be assigned before such a state is set.
 */
package ru.synetix.mobile.view.chat.users

import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.buildHeader
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.view.chat.users.item.ChatUserPlaceholderViewModel_
import ru.synetix.mobile.view.chat.users.item.ChatUserView
import ru.synetix.mobile.view.chat.users.item.ChatUserViewModel_
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorViewModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationUnhandledErrorViewModel_
import ru.synetix.mobile.view.common.custom.ProgressViewModel_

private const val MODERATORS_PLACEHOLDERS_COUNT = 2
private const val ONLINE_USERS_PLACEHOLDERS_COUNT = 15

private const val PROGRESS_ID = "progress"
private const val PLACEHOLDER_ID = "placeholder"
private const val PLACEHOLDER_WITH_ICON_ID = "placeholder_with_icon"
private const val PAGINATION_NETWORK_ERROR_ID = "progress_network_error"
private const val PAGINATION_UNHANDLED_ERROR_ID = "progress_unhandled_error"

class ChatUsersController : EpoxyController() {

    /**
     * Read each time a user row is built, so it must be set before a Users state with any users
     * reaches a build; reading it uninitialized throws.
     */
    lateinit var userClickListener: (UIChatUser) -> Unit
    lateinit var paginationRetryListener: () -> Unit

    /**
     * Every assignment, even of an equal value, schedules a fresh buildModels pass.
     */
    var state: ChatUsersViewState = ChatUsersViewState.Placeholders
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Builds the default Placeholders state once, so the skeleton appears before any state is
     * assigned and without needing either listener.
     */
    init {
        requestModelBuild()
    }

    override fun buildModels() {
        // Copying the property into a local val lets the Users branch smart-cast it; states other
        // than the two listed produce an empty list.
        when (val state = state) {
            is ChatUsersViewState.Placeholders -> {
                buildPlaceholders()
            }
            is ChatUsersViewState.Users -> {
                buildUsers(state)
            }
            else -> {}
        }
    }

    /**
     * Lays out 18 rows: two iconed moderator rows, then one iconed online row and 15 plain rows;
     * the id prefix plus index or "online" keeps every id distinct within the build.
     */
    private fun buildPlaceholders() {
        buildHeader(left(R.string.activity_chat_users_moderators_section_title))
        for (i in 0 until MODERATORS_PLACEHOLDERS_COUNT) {
            ChatUserPlaceholderViewModel_()
                .id(PLACEHOLDER_WITH_ICON_ID, i.toLong())
                .needShowIcon(true)
                .addTo(this)
        }

        buildHeader(left(R.string.activity_chat_users_online_section_title))
        ChatUserPlaceholderViewModel_()
            .id(PLACEHOLDER_WITH_ICON_ID, "online")
            .needShowIcon(true)
            .addTo(this)
        for (i in 0 until ONLINE_USERS_PLACEHOLDERS_COUNT) {
            ChatUserPlaceholderViewModel_()
                .id(PLACEHOLDER_ID, i.toLong())
                .addTo(this)
        }
    }

    private fun buildUsers(state: ChatUsersViewState.Users) {
        // Each section and its header appear only when its list is non-empty, in the fixed order
        // moderators, banned, online, then footer.
        if (state.moderators.isNotEmpty()) {
            buildHeader(left(R.string.activity_chat_users_moderators_section_title))
            state.moderators.forEach {
                buildChatUserView(it)
            }
        }

        // Banned users are hidden entirely unless showBanned is also true.
        if (state.banned.isNotEmpty() && state.showBanned) {
            buildHeader(left(R.string.activity_chat_users_banned_section_title))
            state.banned.forEach {
                buildChatUserView(it)
            }
        }

        if (state.online.isNotEmpty()) {
            buildHeader(left(R.string.activity_chat_users_online_section_title))

            // Show the first letter only where it differs from the previous user's one
            var prevUser: UIChatUser? = null
            // For online users named anna, alex and bob, the letters shown are a, none, b; the
            // first user always differs from the null predecessor, so it gets a letter if its name
            // is non-empty.
            state.online.forEach { user ->
                val nameChanged = user.username.firstOrNull() !=
                    prevUser?.username?.firstOrNull()
                buildChatUserView(user, nameChanged)

                prevUser = user
            }
        }

        // A null paginationState adds no footer, and any value other than the three handled adds
        // nothing either.
        state.paginationState?.let {
            when (it) {
                PaginationState.LOADING -> {
                    ProgressViewModel_()
                        .id(PROGRESS_ID)
                        .addTo(this)
                }
                PaginationState.NETWORK_ERROR -> {
                    PaginationNetworkErrorViewModel_()
                        .id(PAGINATION_NETWORK_ERROR_ID)
                        .retryClickListener(paginationRetryListener)
                        .addTo(this)
                }
                PaginationState.UNHANDLED_ERROR -> {
                    PaginationUnhandledErrorViewModel_()
                        .id(PAGINATION_UNHANDLED_ERROR_ID)
                        .addTo(this)
                }
                else -> Unit
            }
        }
    }

    /**
     * showLetter defaults to false, so only online rows can carry a letter; the row id is the
     * user's id, which lets Epoxy match the same user across rebuilds.
     */
    private fun buildChatUserView(
        user: UIChatUser,
        showLetter: Boolean = false
    ) {
        ChatUserViewModel_()
            .id(user.id)
            .bind(user)
            .letter(user.username.firstOrNull().takeIf { showLetter })
            .clickListener(ChatUserView.UserClickListener(user, userClickListener))
            .addTo(this)
    }
}

/*
 * Models the chat user screen as one of four states: placeholders, a full error, an empty result,
 * or user lists grouped by role. Every state exposes a loading flag; Placeholders fixes it to
 * true, and the others default to false.
 */
package ru.synetix.mobile.view.chat.users

import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.error.ErrorType

sealed class ChatUsersViewState {
    abstract val loading: Boolean

    object Placeholders : ChatUsersViewState() {
        override val loading = true
    }

    data class Error(
        val errorType: ErrorType,
        override val loading: Boolean = false
    ) : ChatUsersViewState()

    /**
     * errorSnackType defaults to null, so an empty result carries no error unless one is given.
     */
    data class Empty(
        val errorSnackType: ErrorType? = null,
        override val loading: Boolean = false
    ) : ChatUsersViewState()

    /**
     * All three lists default to empty, and showBanned has no default, so each caller must set it.
     */
    data class Users(
        val moderators: List<UIChatUser.Moderator> = emptyList(),
        val banned: List<UIChatUser.Banned> = emptyList(),
        val online: List<UIChatUser.Online> = emptyList(),
        val paginationState: PaginationState? = null,
        val errorSnackType: ErrorType? = null,
        override val loading: Boolean = false,
        val completelyLoaded: Boolean = false,
        val showBanned: Boolean
    ) : ChatUsersViewState()
}

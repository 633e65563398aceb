/*
 * Declares a view that renders ChatUsersViewState, takes chat management actions, and accepts a
 * load-more callback.
 */
package ru.synetix.mobile.view.chat.users

import ru.synetix.mobile.view.MviView
import ru.synetix.mobile.view.chat.management.IManageChatView

interface IChatUsersView : MviView<ChatUsersViewState>, IManageChatView {
    fun setPaginationListener(offsetToLoadMore: Int, listener: (() -> Unit)?)
}

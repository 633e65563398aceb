/*
 * Derives view values from chat state: history mutation counts, paging eligibility, loaded item
 * counts, the state of the scroll-to-new button, and popup menu entries that depend on the owner's
 * chat mode.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.foldAny
import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorView
import ru.synetix.mobile.view.common.adapter.pagination.PaginationUnhandledErrorView

val ChatState.visibleHistoryMutations: Int
    get() {
        // Non-Data states add no socket mutations, so only the content count is used.
        return content.mutations + if (this is ChatState.Data) socketState.mutations else 0
    }

val ChatState.Data.isAvailableForPaging: Boolean
    get() {
        // Paging may start when there is no paging item or when the last attempt ended in an
        // unhandled or network error. Any other paging item returns false.
        return when (paging?.foldAny()) {
            null,
            is PaginationUnhandledErrorView.Item,
            is PaginationNetworkErrorView.Item -> true
            else -> false
        }
    }

val ChatState.Data.isPagingNetworkError: Boolean
    get() {
        return paging?.foldAny() is PaginationNetworkErrorView.Item
    }

val ChatState.loadedItems: Int
    get() {
        // Counts only Left entries. A null pull result counts as 0.
        return content.pull().orEmpty().count { it is Either.Left }
    }

fun ScrollToNewButtonState.convert(snapped: Boolean): ScrollToNewButtonState {
    // The order matters: snapped always hides the button, an Active button stays Active, and
    // everything else, including Hidden when not snapped, becomes Idle.
    return when {
        snapped -> ScrollToNewButtonState.Hidden
        this is ScrollToNewButtonState.Active -> this
        else -> ScrollToNewButtonState.Idle
    }
}

fun ScrollToNewButtonState.convertWithNewMessage(): ScrollToNewButtonState {
    return when (this) {
        // A hidden button stays hidden, and any other state switches to Active.
        ScrollToNewButtonState.Hidden -> this
        else -> ScrollToNewButtonState.Active
    }
}

fun List<ChatPopupMenuItem>.updateSubmode(
    socketState: SocketState,
    isOwner: Boolean?,
): List<ChatPopupMenuItem> {
    // For owners the three mode-toggle items are removed first, so the single item matching the
    // current mode can be added back.
    val baseList = if (isOwner == true) {
        this.filter {
            it !in arrayOf(
                ChatPopupMenuItem.SUBMODE_DISABLE,
                ChatPopupMenuItem.SUBMODE_SWITCH,
                ChatPopupMenuItem.FOLLOW_MODE_DISABLE,
            )
        }
    } else {
        this
    }

    return when {
        // Non-owners, including a null isOwner, get the list unchanged. When disconnected, owners
        // get no toggle item at all. For example, an owner connected in Subs mode gets baseList
        // plus SUBMODE_DISABLE.
        isOwner != true -> this
        socketState !is SocketState.Connected -> baseList
        socketState.chatModeState == ChatModeState.AllOpen -> baseList + ChatPopupMenuItem.SUBMODE_SWITCH
        socketState.chatModeState == ChatModeState.Subs -> baseList + ChatPopupMenuItem.SUBMODE_DISABLE
        socketState.chatModeState == ChatModeState.Followers -> baseList + ChatPopupMenuItem.FOLLOW_MODE_DISABLE
        else -> baseList
    }
}

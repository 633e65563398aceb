/*
 * Per-entry predicate for ChatPresenterUpdateFilter that chooses the check by which side of the
 * Either an entry holds.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.util.types.Either

internal class ChatPresenterUpdateItemFilter(
    val parent: ChatPresenterUpdateFilter,
) : (Either<UiChatItem, Gap>) -> Boolean {
    override fun invoke(p1: Either<UiChatItem, Gap>): Boolean {
        // Left entries (chat items) go through the ban check, and Right entries (gaps) are always
        // kept.
        return p1.fold(
            ChatPresenterUpdateUserBanFilter(this),
            ChatPresenterUpdateKeepGaps,
        )
    }
}

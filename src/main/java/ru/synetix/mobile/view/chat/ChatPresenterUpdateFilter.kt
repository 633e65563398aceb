/*
 * Removes the banned user's messages from the chat item list and keeps every gap; a null list
 * stays null.
 */
package ru.synetix.mobile.view.chat

import kotlinx.collections.immutable.PersistentList
import ru.synetix.mobile.util.extension.filter
import ru.synetix.mobile.util.types.Either

internal class ChatPresenterUpdateFilter(
    val mutation: ChatMutation,
) : (PersistentList<Either<UiChatItem, Gap>>?) -> PersistentList<Either<UiChatItem, Gap>>? {
    override fun invoke(p1: PersistentList<Either<UiChatItem, Gap>>?): PersistentList<Either<UiChatItem, Gap>>? {
        return p1?.filter(ChatPresenterUpdateItemFilter(this))
    }
}

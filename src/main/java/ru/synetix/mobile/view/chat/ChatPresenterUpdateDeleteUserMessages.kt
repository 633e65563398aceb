/*
 * Removes every message by one user from the chat item list, in response to a message-delete
 * event.
 */
package ru.synetix.mobile.view.chat

import kotlinx.collections.immutable.PersistentList
import ru.synetix.mobile.util.collection.deleteAllUserMessages
import ru.synetix.mobile.util.types.Either

internal class ChatPresenterUpdateDeleteUserMessages(
    private val mutation: ChatMutation,
) : (PersistentList<Either<UiChatItem, Gap>>?) -> PersistentList<Either<UiChatItem, Gap>>? {
    override fun invoke(p1: PersistentList<Either<UiChatItem, Gap>>?): PersistentList<Either<UiChatItem, Gap>>? {
        // The mutation must be a MessageDeleteReceived; any other subtype makes this cast throw.
        // Its userId selects the messages to drop.
        return p1.deleteAllUserMessages((mutation as ChatMutation.MessageDeleteReceived).messageDelete.userId)
    }
}

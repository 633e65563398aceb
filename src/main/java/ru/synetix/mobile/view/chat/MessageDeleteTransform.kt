/*
 * Removes deleted messages from the chat list by passing the ids from a MessageDeleteReceived
 * mutation to deleteMessages.
 */
package ru.synetix.mobile.view.chat

import kotlinx.collections.immutable.PersistentList

import ru.synetix.mobile.util.collection.deleteMessages
import ru.synetix.mobile.util.types.Either

private class MessageDeleteTransform(private val mutation: ChatMutation) :
    (PersistentList<Either<UiChatItem, Gap>>) -> PersistentList<Either<UiChatItem, Gap>> {
    /**
     * The cast runs on every call, so a transform built with another mutation type only fails once
     * it is applied.
     */
    override fun invoke(list: PersistentList<Either<UiChatItem, Gap>>) = list.deleteMessages((mutation as
        ChatMutation.MessageDeleteReceived).messageDelete.ids)
}

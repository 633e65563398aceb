/*
 * Puts the item from a NewItem mutation at the front of the chat list, wrapped as a left Either.
 */
package ru.synetix.mobile.view.chat

import kotlinx.collections.immutable.PersistentList

import ru.synetix.mobile.util.collection.prepend
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.left

private class NewItemTransform(private val mutation: ChatMutation) :
    (PersistentList<Either<UiChatItem, Gap>>) -> PersistentList<Either<UiChatItem, Gap>> {
    override fun invoke(list: PersistentList<Either<UiChatItem, Gap>>) = with((mutation as ChatMutation.NewItem).item) {
        // A Follow item is added only when isSubscriptionsAlertsEnabled returns true; otherwise
        // the list comes back unchanged.
        if (this !is UiChatItem.Follow || isSubscriptionsAlertsEnabled()) list.prepend(this.left())
        else list
    }
}

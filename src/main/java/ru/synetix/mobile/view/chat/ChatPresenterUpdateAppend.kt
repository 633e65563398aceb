/*
 * Appends a batch of new entries to the end of the chat item list, and keeps the existing order.
 */
package ru.synetix.mobile.view.chat

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import ru.synetix.mobile.util.types.Either

internal class ChatPresenterUpdateAppend(
    private val newItems: List<Either<UiChatItem, Gap>>,
) : (PersistentList<Either<UiChatItem, Gap>>?) -> PersistentList<Either<UiChatItem, Gap>> {
    override fun invoke(p1: PersistentList<Either<UiChatItem, Gap>>?): PersistentList<Either<UiChatItem, Gap>> {
        // If the current list is null, the result holds only newItems. Otherwise a builder copies
        // the list and adds newItems at its tail, so [A, B] plus [C] gives [A, B, C].
        return p1?.builder()?.apply { addAll(newItems) }?.build() ?: persistentListOf(*newItems.toTypedArray())
    }
}

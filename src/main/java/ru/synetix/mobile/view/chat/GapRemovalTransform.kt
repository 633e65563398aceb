/*
 * Removes the entry at the gapIndex fixed at construction from the chat list, and a null list
 * yields a new empty list instead.
 */
package ru.synetix.mobile.view.chat

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

import ru.synetix.mobile.util.types.Either

private class GapRemovalTransform(private val gapIndex: Int) :
    (PersistentList<Either<UiChatItem, Gap>>?) -> PersistentList<Either<UiChatItem, Gap>> {
    /**
     * gapIndex must lie within the list's bounds, since removeAt throws otherwise.
     */
    override fun invoke(list: PersistentList<Either<UiChatItem, Gap>>?) =
        list?.removeAt(gapIndex) ?: persistentListOf<Either<UiChatItem, Gap>>()
}

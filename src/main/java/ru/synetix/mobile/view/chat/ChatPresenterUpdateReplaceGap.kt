/*
 * Replaces the gap placeholder at gapIndex with the items loaded for it. If there is no current
 * list, the items become the whole list.
 */
package ru.synetix.mobile.view.chat

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import ru.synetix.mobile.util.types.Either

internal class ChatPresenterUpdateReplaceGap(
    private val gapIndex: Int,
    private val items: List<Either<UiChatItem, Gap>>,
) : (PersistentList<Either<UiChatItem, Gap>>?) -> PersistentList<Either<UiChatItem, Gap>> {
    override fun invoke(p1: PersistentList<Either<UiChatItem, Gap>>?): PersistentList<Either<UiChatItem, Gap>> {
        return p1?.builder()?.apply {
            // The gap is removed before the insert so that the new items start exactly at its old
            // position. For example, [A, Gap, B] with gapIndex 1 and items [C, D] gives [A, C, D,
            // B].
            removeAt(gapIndex)
            addAll(gapIndex, items)
        }?.build() ?: items.toPersistentList()
    }
}

/*
 * Removes a given challenge entry from the chat list, which must already exist.
 */
package ru.synetix.mobile.view.chat

import kotlinx.collections.immutable.PersistentList
import ru.synetix.mobile.util.types.Either

internal class ChatPresenterUpdateRemoveChallenge8(
    private val uiChallenge: Either<UiChatItem, Gap>,
) : (PersistentList<Either<UiChatItem, Gap>>?) -> PersistentList<Either<UiChatItem, Gap>> {
    override fun invoke(p1: PersistentList<Either<UiChatItem, Gap>>?): PersistentList<Either<UiChatItem, Gap>> {
        // The !! throws on a null list. Only the first occurrence equal to uiChallenge is removed.
        return p1!!.remove(uiChallenge)
    }
}

/*
 * Removes one challenge entry from the chat item list. The current list must be non-null.
 */
package ru.synetix.mobile.view.chat

import kotlinx.collections.immutable.PersistentList
import ru.synetix.mobile.util.types.Either

internal class ChatPresenterUpdateRemoveChallenge7(
    private val uiChallenge: Either<UiChatItem, Gap>,
) : (PersistentList<Either<UiChatItem, Gap>>?) -> PersistentList<Either<UiChatItem, Gap>> {
    override fun invoke(p1: PersistentList<Either<UiChatItem, Gap>>?): PersistentList<Either<UiChatItem, Gap>> {
        // PersistentList.remove drops only the first equal entry. If no entry matches, the list
        // comes back unchanged.
        return p1!!.remove(uiChallenge)
    }
}

/*
 * Recomputes mention suggestions for the text input after a new-input mutation. The stored input
 * state must be a ChatInputState.Input with a selection, and the mutation must be
 * ChatMutation.NewItem. The result copies the input state and replaces only
 * inputMentionSuggestions.
 */
package ru.synetix.mobile.view.chat

import kotlinx.collections.immutable.PersistentMap
import ru.synetix.mobile.domain.model.chat.ChatInputState
import ru.synetix.mobile.util.control.NullableComprehension
import ru.synetix.mobile.view.chat.behaviors.calculateSuggestions

internal class ChatPresenterUpdateSuggestions(
    private val checkedInputState: ChatInputState?,
    private val mutation: ChatMutation,
    private val mentionableUsers: PersistentMap<String, Mentionable>,
) : (NullableComprehension) -> ChatInputState.Input {
    override fun invoke(
        ctx: NullableComprehension,
    ): ChatInputState.Input {
        with(ctx) {
            // This local name shadows the constructor property. A state that is not Input becomes
            // null here and is handed to coerce.
            val checkedInputState = (checkedInputState as? ChatInputState.Input).coerce()
            val cursor = checkedInputState.selection.coerce()
            // Suggestions come from the mutation's currentInput, the selection used as the cursor,
            // and the map of mentionable users.
            return checkedInputState.copy(inputMentionSuggestions = calculateSuggestions((mutation as ChatMutation.NewItem).currentInput, cursor, mentionableUsers))
        }
    }
}

/*
 * Closed set of events the chat input can raise; most carry only cursor, flag or username values,
 * with no input text.
 */
package ru.synetix.mobile.domain.model.chat

sealed class ChatInputEvent {
    object Send : ChatInputEvent()
    data class Reply(
        val toUsername: String,
        val fromSuggestions: Boolean
    ) : ChatInputEvent()
    data class SelectionChange(
        val newSelection: Int
    ) : ChatInputEvent()
    data class Focused(
        val selection: Int
    ) : ChatInputEvent()
    data class KeyboardVisibilityChanged(
        val keyboardVisible: Boolean
    ) : ChatInputEvent()
    /**
     * Wraps a ready ChatInputMutation so it can travel as an event.
     */
    data class Just(val mutation: ChatInputMutation) : ChatInputEvent()
}

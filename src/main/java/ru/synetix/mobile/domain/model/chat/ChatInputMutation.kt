/*
 * Closed set of state changes for the chat input; unlike the matching events, Reply,
 * SelectionChange, Focused and KeyboardVisibilityChanged also carry the current input text, so
 * each mutation holds the text it needs.
 */
package ru.synetix.mobile.domain.model.chat

sealed class ChatInputMutation {
    object Ban : ChatInputMutation()
    object UnBan : ChatInputMutation()
    data class Send(val message: String) : ChatInputMutation()
    data class SendSticker(val stickerId: Long) : ChatInputMutation()
    data class Sent(val hash: String) : ChatInputMutation()
    data class NewInput(
        val message: String,
        val selection: Int
    ) : ChatInputMutation()
    data class Reply(
        val currentInput: String,
        val toUsername: String,
        val fromSuggestions: Boolean
    ) : ChatInputMutation()
    data class SelectionChange(
        val currentInput: String,
        val newSelection: Int
    ) : ChatInputMutation()
    /**
     * Groups gaining and losing focus so both can be matched as one case; only Focused carries
     * text and cursor position.
     */
    sealed class FocusChange : ChatInputMutation() {
        data class Focused(
            val currentInput: String,
            val selection: Int
        ) : FocusChange()
        object LoseFocus : FocusChange()
    }

    data class KeyboardVisibilityChanged(
        val currentInput: String,
        val keyboardVisible: Boolean
    ) : ChatInputMutation()

    object InputCleared : ChatInputMutation()
}

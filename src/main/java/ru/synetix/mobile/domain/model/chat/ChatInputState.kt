/*
 * Describes the chat input area as banned, stream archive, or an editable Input holding warning,
 * selection, mentions, sending and keyboard details.
 */
package ru.synetix.mobile.domain.model.chat

sealed class ChatInputState {

    object Banned : ChatInputState()

    object StreamArchive : ChatInputState()

    /**
     * All fields have defaults, so Input() takes no arguments.
     */
    data class Input(
        val warning: ChatInputWarning = ChatInputWarning.None,
        val selection: Int? = null,
        val inputMentionSuggestions: List<String>? = null,
        val sending: SendingState = SendingState.Idle(),
        val requestLogin: Boolean = false,
        val keyboardVisible: Boolean = false,
        val buttons: List<ChatInputButton> = emptyList(),
    ) : ChatInputState()
}

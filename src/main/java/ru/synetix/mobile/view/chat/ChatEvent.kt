/*
 * Sealed set of chat screen events: a new list item, an input event, or a chat mutation.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatInputEvent

sealed class ChatEvent {
	data class NewItem(val item: UiChatItem) : ChatEvent()
	data class InputEvent(val unpack: ChatInputEvent) : ChatEvent()
	data class Just(val unpack: ChatMutation) : ChatEvent()
}

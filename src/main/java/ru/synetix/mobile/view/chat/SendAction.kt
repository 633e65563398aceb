/*
 * When invoked, sends the Send input event to the given fragment's presenter.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatInputEvent

internal class SendAction(private val fragment: ChatFragment) : () -> Unit {

	override fun invoke() {
		fragment.presenter.event(ChatEvent.InputEvent(ChatInputEvent.Send))
	}
}

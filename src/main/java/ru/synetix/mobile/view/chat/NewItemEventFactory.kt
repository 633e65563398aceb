package ru.synetix.mobile.view.chat

/**
 * Wraps a UI chat item in a ChatEvent.NewItem event.
 */
private object NewItemEventFactory : (UiChatItem) -> ChatEvent.NewItem {
    override fun invoke(item: UiChatItem) = ChatEvent.NewItem(item)
}

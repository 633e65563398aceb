/*
 * Pairs the text with the item of the wrapped ChatEvent.NewItem.
 */
package ru.synetix.mobile.view.chat

class NewItemMapper(private val event: ChatEvent): (String) -> ChatMutation {
    override fun invoke(textToVerify: String) =
        ChatMutation.NewItem(textToVerify, (event as ChatEvent.NewItem).item)
}

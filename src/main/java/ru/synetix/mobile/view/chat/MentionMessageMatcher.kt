/*
 * Finds the text message that a MentionClick points to by comparing ids; any other mutation type
 * makes the cast throw.
 */
package ru.synetix.mobile.view.chat

private class MentionMessageMatcher(private val mutation: ChatMutation) : (UiChatItem) -> Boolean {
    override fun invoke(it: UiChatItem) =
        (it as? UiChatItem.UserMessage.Text)?.id == (mutation as ChatMutation.MentionClick).mention.messageId
}

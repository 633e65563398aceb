/*
 * Ban check for chat items that keeps everything except messages from the banned user.
 */
package ru.synetix.mobile.view.chat

internal class ChatPresenterUpdateUserBanFilter(
    private val parent: ChatPresenterUpdateItemFilter,
) : (UiChatItem) -> Boolean {
    override fun invoke(p1: UiChatItem): Boolean {
        // Non-message items always pass. User messages pass only when their userId differs from
        // the userId of the UserBanReceived mutation.
        return p1 !is UiChatItem.UserMessage
            || p1.userId != (parent.parent.mutation as ChatMutation.UserBanReceived).userBan.userId
    }
}

/*
 * Lists the chat management actions as singleton screen results, so a receiver can match each
 * action in an exhaustive when.
 */
package ru.synetix.mobile.view.chat.management

import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

sealed class ChatManageEvents : ScreenResult {
    object ChatReplyMessage : ChatManageEvents()
    object ChatCopyText : ChatManageEvents()
    object ChatOpenProfile : ChatManageEvents()
    object ChatGiveModeratorRole : ChatManageEvents()
    object ChatRemoveModeratorRole : ChatManageEvents()
    object ChatUnban : ChatManageEvents()
    object ChatBan : ChatManageEvents()
}

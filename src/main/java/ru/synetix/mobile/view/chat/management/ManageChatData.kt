/*
 * Pairs the actions to offer with the message they apply to.
 */
package ru.synetix.mobile.view.chat.management

import ru.synetix.mobile.view.chat.UiChatItem

class ManageChatData(val actions: List<ManageChatAction>,
                     val userMessage: UiChatItem.UserMessage
)

/*
 * The buttons that the chat input area can show.
 */
package ru.synetix.mobile.domain.model.chat

enum class ChatInputButton {
    MENU,
    SEND,
    STICKER,
    GIFT,
    DELAY,
}

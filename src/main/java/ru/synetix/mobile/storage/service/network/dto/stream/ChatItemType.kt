/*
 * Names each kind of chat item with the string the server uses for it.
 */
package ru.synetix.mobile.storage.service.network.dto.stream

enum class ChatItemType(val serverName: String) {
    EVENT("EVENT"),
    MESSAGE("MESSAGE"),
    STICKER("STICKER"),
    /**
     * From here down the constant name differs from serverName, so matching must compare
     * serverName.
     */
    CHALLENGE("CHALLENGELIVE"),
    DONATION("YADONAT"),
    SUBSCRIPTION("SUBSCRIBE"),
}

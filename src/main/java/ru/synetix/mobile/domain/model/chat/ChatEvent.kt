/*
 * Sealed set of chat events; Follow records which user followed which channel.
 */
package ru.synetix.mobile.domain.model.chat

sealed class ChatEvent {

    data class Follow(
        val userId: Long,
        val userLogin: String,
        val channelId: Long
    ) : ChatEvent()

}

/*
 * Represents a mentionable chat participant: an owner with just a username, or a user who also
 * carries a last-message timestamp.
 */
package ru.synetix.mobile.view.chat

sealed class Mentionable {

    abstract val username: String

    data class Owner(
        override val username: String
    ): Mentionable()


    data class User(
        override val username: String,
        val lastMessageTs: Long
    ) : Mentionable()
}

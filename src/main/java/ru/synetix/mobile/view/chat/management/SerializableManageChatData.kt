/*
 * Bundles the offered actions with the target message into one Serializable value so both can be
 * passed together.
 */
package ru.synetix.mobile.view.chat.management

import java.io.Serializable

class SerializableManageChatData(
    val actions: List<ManageChatAction>,
    val userMessage: SerializableUserMessage
) : Serializable

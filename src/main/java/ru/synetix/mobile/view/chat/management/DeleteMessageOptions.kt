/*
 * Holds what the delete sheet needs. It is Serializable so it can travel in the fragment's
 * arguments bundle.
 */
package ru.synetix.mobile.view.chat.management

import java.io.Serializable

data class DeleteMessageOptions(
    val streamId: Long,
    val ownerId: String,
    val messageId: String,
    val userName: String
) : Serializable

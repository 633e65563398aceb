/*
 * Keeps a persistent map of mentionable users current and suggests names from it: complement
 * merges users from new messages, and suggestMentions matches the typed text.
 */
package ru.synetix.mobile.view.chat.state

import kotlinx.collections.immutable.PersistentMap
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.util.extension.nitpick
import ru.synetix.mobile.view.chat.Mentionable
import ru.synetix.mobile.view.chat.UiChatItem
import ru.synetix.mobile.view.chat.behaviors.calculateSuggestions
import ru.synetix.mobile.view.chat.behaviors.latestTimestamp

/**
 * OWNER messages are skipped; each other userName yields one User entry, with the timestamp of the
 * message that sorting put first.
 */
fun PersistentMap<String, Mentionable>.complement(newItems: List<UiChatItem>): PersistentMap<String, Mentionable> {
    val newMentions = newItems.asSequence()
        .filterIsInstance<UiChatItem.UserMessage>()
        .filter { it.userRole != UserRole.OWNER }
        .sortedWith { a, b ->
            val comparison = a.userName.compareTo(other = b.userName)
            // Equal names fall back to latestTimestamp, and distinctBy then keeps the first
            // message per name.
            if (comparison == 0)
                latestTimestamp(a.getTimestampMillis(), b.getTimestampMillis())
            else
                comparison
        }
        .distinctBy { it.userName }
        .map { Mentionable.User(it.userName, it.getTimestampMillis()) }
        .nitpick { it.username }

    // Existing entries outside the batch survive; entries whose key recurs are replaced.
    return builder().apply {
        putAll(newMentions)
    }.build()
}

/**
 * Mention suggestions for an input whose cursor stands at its end: null unless the last word
 * starts with '@', otherwise at most 5 matching names.
 */
fun suggestMentions(input: String, availableUsers: Map<String, Mentionable>): List<String>? =
    calculateSuggestions(input, input.length, availableUsers)

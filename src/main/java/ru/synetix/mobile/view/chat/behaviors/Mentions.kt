/*
 * Extracts the @mention being typed before the cursor and turns it into at most five username
 * suggestions.
 */
package ru.synetix.mobile.view.chat.behaviors

import ru.synetix.mobile.util.collection.FoldSignal
import ru.synetix.mobile.util.collection.breakableFoldR
import ru.synetix.mobile.view.chat.Mentionable

/**
 * Collects characters backwards from the cursor until a space or '@'. The builder ends in '@' only
 * when the walk stopped on one.
 */
fun findPartialMention(message: String, selection: Int): StringBuilder =
    message.take(selection)
        .breakableFoldR(StringBuilder()) { c, buf ->
            when (c) {
                ' ' -> {
                    buf to FoldSignal.Break
                }

                '@' -> {
                    buf.append('@') to FoldSignal.Break
                }

                else -> {
                    buf.append(c) to FoldSignal.Continue
                }
            }
        }

fun calculateSuggestions(message: String, selection: Int, availableUsers: Map<String, Mentionable>): List<String>? =
    findPartialMention(message, selection).let { builder ->
        if (builder.lastOrNull() != '@') null else builder
    }?.reverse()?.drop(1)
        ?.let { query ->
            if (query.isEmpty())
                availableUsers.values.sortedWith(MentionSorts.OwnerThenLatest).take(5).map { it.username }
            else
                availableUsers.values.asSequence()
                    .filter { it.username.startsWith(query, true) }
                    .sortedWith(MentionSorts.OwnerThenAlphaNumerical)
                    .take(5)
                    .map { it.username }
                    .toList()
        }

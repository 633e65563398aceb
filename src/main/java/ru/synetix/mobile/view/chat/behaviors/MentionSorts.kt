/*
 * Provides comparators for mention suggestions that put the owner ahead and then order users by
 * recency or by username.
 */
package ru.synetix.mobile.view.chat.behaviors

import ru.synetix.mobile.view.chat.Mentionable

/**
 * Equal usernames count as equal before the owner check. Null means neither is the owner, and the
 * caller's tiebreak decides.
 */
private fun decideOwner(m1: Mentionable, m2: Mentionable): Int? =
    when {
        m1.username == m2.username -> 0
        m1 is Mentionable.Owner -> -1
        m2 is Mentionable.Owner -> 1
        else -> null
    }

object MentionSorts {
    val OwnerThenLatest =
        Comparator<Mentionable> { m1, m2 ->
            decideOwner(m1, m2)
                ?: latestTimestamp(
                    (m1 as Mentionable.User).lastMessageTs,
                    (m2 as Mentionable.User).lastMessageTs
                )
        }

    val OwnerThenAlphaNumerical =
        Comparator<Mentionable> { m1, m2 ->
            decideOwner(m1, m2) ?: m1.username.compareTo(m2.username)
        }
}

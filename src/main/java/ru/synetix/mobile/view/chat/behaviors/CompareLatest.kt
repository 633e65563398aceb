/*
 * Compares two timestamps in reverse order, so the later one sorts first.
 */
package ru.synetix.mobile.view.chat.behaviors

fun latestTimestamp(ts1: Long, ts2: Long): Int =
    -when {
        ts1 < ts2 -> -1
        ts1 == ts2 -> 0
        else -> 1
    }

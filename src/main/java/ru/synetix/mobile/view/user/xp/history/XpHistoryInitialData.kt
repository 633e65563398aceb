/*
 * Holds the XP value the history presenter starts from.
 */
package ru.synetix.mobile.view.user.xp.history

class XpHistoryInitialData(
    val currentXp: Int
)

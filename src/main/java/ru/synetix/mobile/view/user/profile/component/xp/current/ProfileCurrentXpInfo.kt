/*
 * Holds the single XP number shown by the current XP view.
 */
package ru.synetix.mobile.view.user.profile.component.xp.current

data class ProfileCurrentXpInfo(
    val currentXp: Int
)

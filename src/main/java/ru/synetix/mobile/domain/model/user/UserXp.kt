/*
 * Holds a user's XP level, progress figures and level image.
 */
package ru.synetix.mobile.domain.model.user

data class UserXp(
    val level: Int,
    val current: Int,
    val total: Int,
    val levelStart: Int,
    val levelEnd: Int,
    val levelImageUrl: String
)

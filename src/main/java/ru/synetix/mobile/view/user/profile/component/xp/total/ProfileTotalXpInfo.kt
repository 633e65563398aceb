/*
 * Level, XP numbers for the progress bar and texts, and the level image.
 */
package ru.synetix.mobile.view.user.profile.component.xp.total

import ru.synetix.mobile.view.common.image.Image

data class ProfileTotalXpInfo(
    val level: Int,
    val totalXp: Int,
    val maxXp: Int,
    val xpLeftForNextLvl: Int,
    val image: Image
)

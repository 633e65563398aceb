/*
 * Values for the profile header, where maxXp sets the progress bar's maximum and totalXp sets its
 * current progress.
 */
package ru.synetix.mobile.view.user.profile.component.general

import ru.synetix.mobile.view.common.image.ProfileBackground
import ru.synetix.mobile.view.common.image.UserAvatar

data class ProfileGeneralInfo(
    val username: String,
    val avatar: UserAvatar,
    val background: ProfileBackground,
    val maxXp: Int,
    val totalXp: Int,
    val level: Int,
)

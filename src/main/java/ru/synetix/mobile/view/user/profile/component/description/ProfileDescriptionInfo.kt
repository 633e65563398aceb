/*
 * Carries the single description string that is handed to
 * IProfileDescriptionView.showDescriptionInfo for display.
 */
package ru.synetix.mobile.view.user.profile.component.description

data class ProfileDescriptionInfo(
    val description: String,
)

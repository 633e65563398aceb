package ru.synetix.mobile.view.settings.channel

/**
 * Minified information about the channel for settings
 *
 * @param id Channel ID
 * @param name Channel name
 * @param description Channel description
 * @param descriptionEnabled Is channel description enabled
 * @param backgroundUrl Channel URL of the background
 * @param avatarUrl Channel URL of the avatar
 */

data class SettingsChannelInfo(
    val id: Long,
    val name: String,
    val description: String,
    val descriptionEnabled: Boolean,
    val avatarUrl: String?,
    val backgroundUrl: String,
)

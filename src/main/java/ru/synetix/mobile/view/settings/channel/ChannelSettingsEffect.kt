/*
 * Sealed hierarchy of side effects for channel settings, so a when over it can be exhaustive;
 * parameterless loads are singletons, the others carry their inputs.
 */
package ru.synetix.mobile.view.settings.channel

sealed class ChannelSettingsEffect {
    object LoadChannelFromCache : ChannelSettingsEffect()
    object LoadChannelFromNetwork : ChannelSettingsEffect()

    data class LoadChannelBlocks(val channelId: Long) : ChannelSettingsEffect()

    data class UpdateChannel(
        val id: Long,
        val name: String,
        val description: String,
        val descriptionEnabled: Boolean,
    ) : ChannelSettingsEffect()

    /**
     * Carries the avatar image as a Base64 string, not as a file or URI.
     */
    data class UploadAvatar(val base64: String) : ChannelSettingsEffect()

    data class DeleteBlock(val channelId: Long, val blockId: Long) : ChannelSettingsEffect()
    data class AddSocialBlock(val order: Int) : ChannelSettingsEffect()

    data class ActionEffect(val action: ChannelSettingsAction) : ChannelSettingsEffect()
}

/*
 * Lists the one-off commands the channel settings screen can receive: error and unsupported-image
 * messages, closing screens, and opening the name, description, social-link and block screens.
 */
package ru.synetix.mobile.view.settings.channel

import ru.synetix.mobile.view.common.error.SaloErrorType

sealed class ChannelSettingsAction {
    data class ShowErrorSalo(val errorType: SaloErrorType) : ChannelSettingsAction()
    object ShowUnsupportedImageSalo : ChannelSettingsAction()
    object CloseTopScreen : ChannelSettingsAction()
    object OpenNameScreen : ChannelSettingsAction()
    object OpenDescriptionScreen : ChannelSettingsAction()
    data class OpenSocialLinksScreen(val channelId: Long) : ChannelSettingsAction()
    object CloseAvatarEditor : ChannelSettingsAction()
    /**
     * This carries what the dialog needs: whether a social block already exists, and the current
     * and maximum block counts.
     */
    data class ShowAddBlockDialog(val socialBlockExists: Boolean, val blockCount: Int, val maxBlockCount: Int) : ChannelSettingsAction()
    data class ShowEditBlockScreen(val order: Int) : ChannelSettingsAction()
}

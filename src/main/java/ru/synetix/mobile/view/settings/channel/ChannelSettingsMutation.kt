/*
 * Defines the closed set of inputs for the channel settings screen: user actions such as clicks,
 * text input and switches, and the results of loading, updating, uploading and block operations.
 * Singleton objects carry no data, while data classes carry the payload that input needs. Because
 * the class is sealed, a `when` over it can be exhaustive, so a new subclass must be handled
 * wherever such a `when` exists.
 */
package ru.synetix.mobile.view.settings.channel

import ru.synetix.mobile.domain.ErrorResult
import ru.synetix.mobile.domain.model.channel.ChannelBlock
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.domain.model.channel.SocialChannelBlock
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper

sealed class ChannelSettingsMutation {

    object Init : ChannelSettingsMutation()

    /**
     * A cached load reports failure as an ErrorResult, while the network, blocks and update
     * results carry a Throwable.
     */
    data class CachedChannelResult(val result: Either<SettingsChannelInfo, ErrorResult>) : ChannelSettingsMutation()

    data class NetworkChannelResult(val result: Either<SettingsChannelInfo, Throwable>) : ChannelSettingsMutation()

    /**
     * The star projection lets wrappers of different block types share one list.
     */
    data class ChannelBlocksResult(val result: Either<List<ChannelBlockMarkdownWrapper<*>>, Throwable>) : ChannelSettingsMutation()

    object RetryClick : ChannelSettingsMutation()

    /**
     * One mutation type serves every text setting, because the edited setting travels with the
     * text.
     */
    data class NewInput(
        val input: String,
        val setting: ChannelTextSetting,
    ) : ChannelSettingsMutation()

    object SettingSaveClick : ChannelSettingsMutation()

    data class UpdateChannelResult(
        val result: Either<SettingsChannelInfo, Throwable>
    ) : ChannelSettingsMutation()

    data class SettingScreenClosed(
        val setting: ChannelTextSetting
    ) : ChannelSettingsMutation()

    object LoggedIn : ChannelSettingsMutation()

    object NameClick : ChannelSettingsMutation()

    object EditInfoClick : ChannelSettingsMutation()

    object SocialLinksClick : ChannelSettingsMutation()

    data class InfoBlockEnabledSwitched(
        val checked: Boolean,
    ) : ChannelSettingsMutation()

    object ImageUnsupportedError : ChannelSettingsMutation()

    /**
     * The avatar image travels as a Base64 string, not as bytes or a file.
     */
    data class UploadAvatarClick(
        val base64: String
    ) : ChannelSettingsMutation()

    object AddBlockClick : ChannelSettingsMutation()

    object AddSocialBlockClick : ChannelSettingsMutation()

    object AddCustomBlockClick : ChannelSettingsMutation()

    data class SocialLinksUpdate(
        val links: List<ChannelLink>,
    ) : ChannelSettingsMutation()

    data class AddSocialBlockSuccess(
        val block: SocialChannelBlock,
    ) : ChannelSettingsMutation()

    /**
     * Both deletion steps carry only the block id, not the block itself.
     */
    data class DeleteBlockConfirmed(
        val blockId: Long,
    ) : ChannelSettingsMutation()

    data class DeleteBlockSuccess(
        val blockId: Long,
    ) : ChannelSettingsMutation()

    data class BlockUpdated(val block: ChannelBlock): ChannelSettingsMutation()
}

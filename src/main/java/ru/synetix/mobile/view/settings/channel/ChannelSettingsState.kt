/*
 * Models the channel settings screen as either a loading phase or an editing phase. Loading
 * gathers an optional cached channel, network channel and channel blocks, each still absent until
 * it arrives. Editing holds a concrete channel and blocks, plus each text setting's current input
 * and its validation result.
 */
package ru.synetix.mobile.view.settings.channel

import java.util.EnumMap
import ru.synetix.mobile.domain.ErrorResult
import ru.synetix.mobile.domain.model.common.EditValidationResult
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.self
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper

sealed class ChannelSettingsState {
    /**
     * Gives the current channel whatever the phase; it is null only while loading without a
     * successfully cached channel.
     */
    abstract val actualChannel: SettingsChannelInfo?

    data class Loading(
        val cachedChannel: Either<SettingsChannelInfo, ErrorResult>? = null,
        val networkChannel: ChannelResult? = null,
        val channelBlocks: Either<List<ChannelBlockMarkdownWrapper<*>>, Throwable>? = null,
        val blocksLoading: Boolean = false,
    ) : ChannelSettingsState() {
        // Only a cached channel that loaded successfully counts as the actual one
        override val actualChannel: SettingsChannelInfo? = cachedChannel?.ifLeft(::self)
    }

    data class Editing(
        val channel: SettingsChannelInfo,
        val channelBlocks: List<ChannelBlockMarkdownWrapper<*>>,
        val oldDescriptionEnabled: Boolean? = null,
        val settingStates: EnumMap<ChannelTextSetting, TextSettingState> = EnumMap(
            ChannelTextSetting::class.java
        ),
        val loading: Boolean = false,
    ) : ChannelSettingsState() {

        override val actualChannel = channel

        data class TextSettingState(
            val input: String,
            val validationResult: EditValidationResult,
        )
    }
}

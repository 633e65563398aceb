/*
 * Screen result passing the edited channel and blocks back to the caller; either may be null.
 */
package ru.synetix.mobile.view.settings.channel

import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper
import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

class ChannelSettingsResult(
    val newChannel: SettingsChannelInfo?,
    val newBlocks: List<ChannelBlockMarkdownWrapper<*>>?,
) : ScreenResult

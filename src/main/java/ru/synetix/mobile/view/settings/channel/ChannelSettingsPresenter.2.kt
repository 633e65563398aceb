package ru.synetix.mobile.view.settings.channel

import ru.synetix.mobile.util.types.Either

/**
 * Left holds the loaded channel; right holds the error that stopped the load.
 */
typealias ChannelResult = Either<SettingsChannelInfo, Throwable>

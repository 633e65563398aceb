/*
 * Holds the screen's starting input, either a CustomChannelBlock or an Int.
 */
package ru.synetix.mobile.view.settings.channel.editblock

import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.util.types.Either

data class EditCustomBlockInitData(val blockOrOrder: Either<CustomChannelBlock, Int>)

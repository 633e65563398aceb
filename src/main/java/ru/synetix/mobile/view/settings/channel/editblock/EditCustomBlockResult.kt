/*
 * Wraps a custom channel block so it can be handed back as a screen result.
 */
package ru.synetix.mobile.view.settings.channel.editblock

import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

class EditCustomBlockResult(val block: CustomChannelBlock) : ScreenResult {
}

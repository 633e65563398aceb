/*
 * Closed set of side effects: upload base64 image data under a title, save a block, exit, or carry
 * any EditCustomBlockAction.
 */
package ru.synetix.mobile.view.settings.channel.editblock

import ru.synetix.mobile.domain.model.channel.CustomChannelBlock

sealed class EditCustomBlockEffect {
    data class UploadImage(val title: String, val base64: String) : EditCustomBlockEffect()
    data class Save(val block: CustomChannelBlock) : EditCustomBlockEffect()
    object Exit : EditCustomBlockEffect()
    data class Action(val action: EditCustomBlockAction) : EditCustomBlockEffect()
}

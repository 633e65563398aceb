/*
 * Closed set of state changes: initialization, header, text and link input, image upload, image
 * removal and save clicks, and the outcomes of an image upload and a save; being sealed, it allows
 * an exhaustive when.
 */
package ru.synetix.mobile.view.settings.channel.editblock

import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.domain.model.image.Image

sealed class EditCustomBlockMutation {
    /**
     * The block is nullable, so initialization may carry no block.
     */
    data class Init(val block: CustomChannelBlock?) : EditCustomBlockMutation()
    data class NewHeaderInput(val input: String) : EditCustomBlockMutation()
    data class NewTextInput(val input: String) : EditCustomBlockMutation()
    data class NewLinkInput(val input: String) : EditCustomBlockMutation()
    data class ImageUpload(val title: String, val base64: String) : EditCustomBlockMutation()
    object RemoveImageClick : EditCustomBlockMutation()
    object SaveClick : EditCustomBlockMutation()
    data class ImageUploadSuccess(val image: Image, val title: String) : EditCustomBlockMutation()
    data class ImageUnsupportedError(val error: Throwable) : EditCustomBlockMutation()
    object ImageUploadError : EditCustomBlockMutation()
    /**
     * The block is nullable, so a finished save may carry no block.
     */
    data class SaveFinished(val block: CustomChannelBlock?) : EditCustomBlockMutation()
}

/*
 * Holds the form inputs, their validation results, the image and the loading flag for the custom
 * block screen.
 */
package ru.synetix.mobile.view.settings.channel.editblock

import ru.synetix.mobile.domain.model.channel.CustomChannelBlock
import ru.synetix.mobile.domain.model.common.EditValidationResult
import ru.synetix.mobile.domain.model.image.Image

data class EditCustomBlockState(
    val savedBlock: CustomChannelBlock? = null,
    val loading: Boolean = false,
    val headerInput: String? = null,
    val headerValidationResult: EditValidationResult? = null,
    val textInput: String? = null,
    val textValidationResult: EditValidationResult? = null,
    val linkInput: String? = null,
    val linkValidationResult: EditValidationResult? = null,
    val image: Image? = null,
    val imageTitle: String? = null,
) {
    /**
     * Computed once per instance. Every change makes a new copy, so the value is never stale. It
     * needs a header, text or image, Valid results for header and text, and a Valid link unless
     * there is no image. For example, validated text "Hi" with no image and an unchecked link
     * gives true.
     */
    val valid by lazy {
        (!headerInput.isNullOrBlank() || (!textInput.isNullOrBlank() || image != null))
                && headerValidationResult is EditValidationResult.Valid
                && textValidationResult is EditValidationResult.Valid
                && (linkValidationResult is EditValidationResult.Valid || image == null)
    }
}

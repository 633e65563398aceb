/*
 * Names each image upload kind by its server type string; only avatars also carry a set of sizes.
 */
package ru.synetix.mobile.storage.service.network.dto

enum class UploadImageType(val typeName: String, val sizes: ImageSizesDto? = null) {
    /**
     * Three square sizes: 24x24, 48x48 and 96x96.
     */
    AVATAR(
        typeName = "avatar",
        sizes = ImageSizesDto(
            SizeDto(24, 24),
            SizeDto(48, 48),
            SizeDto(96, 96)
        )
    ),
    /**
     * Gives no sizes, so sizes falls back to its null default.
     */
    CHANNEL_BLOCK_IMAGE(
        typeName = "channel_image"
    )
}

/*
 * Groups three SizeDto values, and list orders them small, medium, large.
 */
package ru.synetix.mobile.storage.service.network.dto

data class ImageSizesDto(
    val small: SizeDto,
    val medium: SizeDto,
    val large: SizeDto
) {
    val list = listOf(small, medium, large)
}

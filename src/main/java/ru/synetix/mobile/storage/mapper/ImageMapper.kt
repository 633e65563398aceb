/*
 * Copies the three image sizes between the network DTO and the domain Image in both directions,
 * turning a null input or a missing size into an empty string.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.image.Image
import ru.synetix.mobile.storage.service.network.dto.ImageDto

internal object ImageMapper {
    fun fromDto(dto: ImageDto?): Image {
        return Image(
            large = dto?.large ?: "",
            medium = dto?.medium ?: "",
            small = dto?.small ?: ""
        )
    }

    fun toDto(image: Image?): ImageDto {
        return ImageDto(
            large = image?.large ?: "",
            medium = image?.medium ?: "",
            small = image?.small ?: ""
        )
    }
}

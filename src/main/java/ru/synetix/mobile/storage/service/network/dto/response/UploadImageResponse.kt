/*
 * Turns an image upload reply into an ImageDto of large, medium and small URLs. Without sizes,
 * subfiles of the first data entry are ranked by the number leading each file name. With sizes,
 * each size is matched to a subfile by a width-height name prefix.
 */
package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.ImageDto
import ru.synetix.mobile.storage.service.network.dto.ImageSizesDto
import ru.synetix.mobile.storage.service.network.dto.SizeDto

data class UploadImageResponse(
    val data: List<Data>,
) {
    data class Data(
        val subfiles: List<Subfile>,
    )

    data class Subfile(
        val name: String,
        @SerializedName(value = "full_path")
        val path: String,
    )
}

fun UploadImageResponse.toImageDto(sizes: ImageSizesDto? = null) = when (sizes) {
    // Names without a leading integer sort last, and paths not starting with http get a host
    // prefixed.
    null -> data.first().subfiles.map { it.path }
        // Smallest first, ordered by the number that starts the file name
        .sortedBy { path ->
            path.split('/').lastOrNull()?.split('.')?.firstOrNull()?.toIntOrNull() ?: Int.MAX_VALUE
        }
        .map { if (!it.startsWith("http")) "https://cdn.example/$it" else it }
        .let { list ->
            val small = list.first()
            // With two paths, medium and large both take the second one; with a single path, all
            // three share it.
            val medium = list.getOrNull(1) ?: list.first()
            val large = list.getOrNull(2) ?: list.getOrNull(1) ?: list.first()
            ImageDto(large = large, medium = medium, small = small)
        }
    else -> ImageDto(
        large = data.first().subfiles.getPath(sizes.large),
        medium = data.first().subfiles.getPath(sizes.medium),
        small = data.first().subfiles.getPath(sizes.small),
    )
}

private fun List<UploadImageResponse.Subfile>.getPath(size: SizeDto): String? {
    // Width 200 and height 150 give the prefix 200150.; if no name matches, that ImageDto field is
    // left null.
    val prefix = "${size.width}${size.height}."

    return firstOrNull { it.name.startsWith(prefix) }?.path
}

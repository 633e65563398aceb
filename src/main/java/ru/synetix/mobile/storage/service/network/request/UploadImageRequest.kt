/*
 * Gson request body for an image upload: a file type plus a nested list of base64 images, each
 * with its own resize settings. The nested classes mirror the JSON, so the wire shape is
 * data.images[].features_config.resize_image.
 */
package ru.synetix.mobile.storage.service.network.request

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.NotSerializeNull
import ru.synetix.mobile.storage.service.network.dto.SizeDto

data class UploadImageRequest(
    @SerializedName("file_type") val type: String,
    @SerializedName("data") val data: Data
) {

    data class Data(
        @SerializedName("images") val images: List<Image>
    )

    /**
     * Name defaults to a fixed placeholder string; features and sizes are nullable and carry
     * NotSerializeNull.
     */
    data class Image(
        @SerializedName("data") val base64: String,
        @SerializedName("name") val fileName: String = "file_name",
        @SerializedName("features") @NotSerializeNull val features: List<String>?,
        @SerializedName("features_config") val featuresConfig: FeaturesConfig
    )

    data class FeaturesConfig(
        @SerializedName("resize_image") val resizeImageConfig: ResizeImageConfig
    )

    data class ResizeImageConfig(
        @SerializedName("format") val format: String = "png",
        @SerializedName("sizes") @NotSerializeNull val sizes: List<SizeDto>?
    )
}

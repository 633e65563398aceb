/*
 * One external channel link whose type is a nested object, so the JSON reads channel_link_type:
 * {channel_link_type: value}.
 */
package ru.synetix.mobile.storage.service.network.dto.channel

import com.google.gson.annotations.SerializedName

class ChannelLinkDto(
    @SerializedName("channel_link_id") val id: Long,
    @SerializedName("channel_link_value") val url: String,
    @SerializedName("channel_link_type") val type: ChannelLinkTypeDto
) {

    class ChannelLinkTypeDto(
        @SerializedName("channel_link_type") val type: String
    )
}

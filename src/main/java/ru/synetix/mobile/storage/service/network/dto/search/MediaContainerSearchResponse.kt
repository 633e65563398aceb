/*
 * Reads a media container search reply, with a count and MediaContainerDto rows under result. This
 * Result class also fills both the live and the archived halves of the general search.
 */
package ru.synetix.mobile.storage.service.network.dto.search

import com.google.gson.annotations.SerializedName

import ru.synetix.mobile.storage.service.network.dto.MediaContainerDto

class MediaContainerSearchResponse(
    @SerializedName("result")
    val result: Result,
) {

    class Result(
        @SerializedName("count")
        val count: Int,
        @SerializedName("rows")
        val mediaContainers: List<MediaContainerDto>,
    )
}

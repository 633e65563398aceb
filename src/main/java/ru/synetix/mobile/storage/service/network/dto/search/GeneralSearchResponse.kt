/*
 * Reads a combined search reply that groups games, channels and media containers in one result,
 * reusing the Result shapes of the single-type search replies.
 */
package ru.synetix.mobile.storage.service.network.dto.search

import com.google.gson.annotations.SerializedName

class GeneralSearchResponse(
    @SerializedName("result")
    val result: Result,
) {

    class Result(
        @SerializedName("games")
        val games: GameSearchResponse.Result,
        @SerializedName("channels")
        val channels: ChannelSearchResponse.Result,
        @SerializedName("media_containers")
        val mediaContainers: MediaContainerResult,
    )

    /**
     * Media container hits arrive as two lists, keyed running and stopped in JSON, and each list
     * has its own count.
     */
    class MediaContainerResult(
        @SerializedName("running")
        val live: MediaContainerSearchResponse.Result,
        @SerializedName("stopped")
        val archived: MediaContainerSearchResponse.Result,
    )
}

/*
 * Gson model listing media containers from a result array, each pairing a container id with its
 * games as GameDto items.
 */
package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.GameDto

data class MediaContainersGamesResponse(
    @SerializedName(value = "result")
    val items: List<MediaContainer>
) {
    data class MediaContainer(
        @SerializedName(value = "media_container_id")
        val mediaContainerId: Long,
        @SerializedName(value = "media_container_games")
        val games: List<GameDto>,
    )
}

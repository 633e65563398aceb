/*
 * Gson model of a game search reply: a list of GameDto rows plus a count field.
 */
package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.GameDto

data class GameSearchResponse(
    @SerializedName(value = "rows")
    val rows: List<GameDto>,
    @SerializedName(value = "count")
    val count: Int,
)

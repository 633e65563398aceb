/*
 * Wraps the ProductDto found under the "product" key of a league boost.
 */
package ru.synetix.mobile.storage.service.network.dto.league.leaderboard

import com.google.gson.annotations.SerializedName

import ru.synetix.mobile.storage.service.network.dto.ProductDto

data class LeagueBoostDto(
    @SerializedName("product")
    val product: ProductDto
)

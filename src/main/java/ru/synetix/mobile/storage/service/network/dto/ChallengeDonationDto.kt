/*
 * Describes a challenge donation with its title, description, id, fund, total price, price and
 * donate URL. The author property is read from author_nickname, and the amounts are plain
 * integers.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class ChallengeDonationDto(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("challenge_id") val challengeId: String,
    @SerializedName("fund") val fund: Int,
    @SerializedName("total_price") val totalPrice: Int,
    @SerializedName("price") val price: Int,
    @SerializedName("author_nickname") val author: String,
    @SerializedName("donate_url") val donateUrl: String,
)

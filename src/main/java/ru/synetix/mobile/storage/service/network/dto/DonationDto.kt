/*
 * Holds one donation read by Gson; the donation amount arrives as a Double price and date_end
 * stays a raw string.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class DonationDto(
    @SerializedName("donation_id") val id: String,
    @SerializedName("donator") val donator: String,
    @SerializedName("donation") val price: Double,
    @SerializedName("msg") val message: String,
    @SerializedName("date_end") val expirationDate: String
)

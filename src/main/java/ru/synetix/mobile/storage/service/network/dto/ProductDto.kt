/*
 * Gson-mapped store product with its prices, benefits and feature boosts; each field is nullable,
 * so absent keys become null.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class ProductDto(
    @SerializedName("code")
    val code: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("default_lifetime")
    val lifetime: Long?,
    @SerializedName("prices")
    val prices: List<ProductPriceDto>?,
    @SerializedName("benefits")
    val benefits: List<ProductBenefitDto>?,
    @SerializedName("features")
    val features: List<BoostInfoDto>?
)

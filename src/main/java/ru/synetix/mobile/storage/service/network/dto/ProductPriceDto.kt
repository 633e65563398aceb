/*
 * Price entry; the unannotated total is matched by its field name.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class ProductPriceDto(
    @SerializedName("display_price")
    val displayPrice: String?,
    val total: Int?
)

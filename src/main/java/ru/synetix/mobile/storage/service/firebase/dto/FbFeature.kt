/*
 * Holds one decoded feature: its id, an optional minimum version and a sealed typed payload, so
 * far only Ads with its excluded ids.
 */
package ru.synetix.mobile.storage.service.firebase.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FbFeature(
    val id: String,
    val minVersion: AppVersion?,
    val value: FbFeature.Value?,
) {
    sealed class Value : Serializable {
        data class Ads(@SerializedName("exclude_ids") val excludeIds: List<Long>) : Value()
    }
}

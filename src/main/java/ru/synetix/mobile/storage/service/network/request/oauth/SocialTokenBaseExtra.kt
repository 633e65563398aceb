/*
 * Sealed set of extra payloads for a social token request; one variant sends both user email and
 * id, the other only the id.
 */
package ru.synetix.mobile.storage.service.network.request.oauth

import com.google.gson.annotations.SerializedName

sealed class SocialTokenBaseExtra {

    data class SocialTokenExtra(
        @SerializedName("user_email") val userEmail: String,
        @SerializedName("user_id") val userId: String,
    ) : SocialTokenBaseExtra()


    data class SocialTokenExtraNoEmail(
        @SerializedName("user_id") val userId: String
    ) : SocialTokenBaseExtra()
}

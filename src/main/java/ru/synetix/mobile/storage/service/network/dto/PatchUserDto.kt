/*
 * Request body for a password change.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class PatchUserDto(
    @SerializedName("user_password")
    val newPassword: String,
) {
    /**
     * Declared outside the constructor, so Gson still sends it as true, but copy and equals ignore
     * it.
     */
    @SerializedName("user_agreement")
    val userAgreement: Boolean = true
}

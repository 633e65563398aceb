/*
 * Holds two nullable agreement flags, user_agreement and new_user_agreement, each marked with
 * NotSerializeNull.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.NotSerializeNull

data class AgreementDto(
    @SerializedName("user_agreement") @NotSerializeNull val userAgreement: Boolean?,
    @SerializedName("new_user_agreement") @NotSerializeNull val newUserAgreement: Boolean?,
)

/*
 * Maps a user's JSON payload through Gson: agreement flags, profile, experience, wallets, email
 * and role. Every field is nullable, so a key missing from the payload leaves that field null.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

class UserDto(
    @SerializedName("user_agreement")
    val userAgreement: Boolean?,
    @SerializedName("new_user_agreement")
    val newUserAgreement: Boolean?,
    @SerializedName("user_profile")
    val profile: ProfileDto?,
    @SerializedName("user_xp")
    val xp: UserXpDto?,
    @SerializedName("wallets")
    val wallets: List<UserWallet>?,
    @SerializedName("user_email")
    val email: String?,
    @SerializedName("user_role")
    val userRole: String?
)

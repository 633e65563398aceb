/*
 * Links a user to an external social account by id and type.
 */
package ru.synetix.mobile.domain.model.user

data class UserSocial(
    val socialId: Int,
    val userSocialId: String,
    val socialType: String
)

/*
 * Copies a network social link into UserSocial, renaming socialUserId to userSocialId on the way.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.user.UserSocial
import ru.synetix.mobile.storage.service.network.dto.UserSocialDto

fun UserSocialDto.toDomain(): UserSocial {
    return UserSocial(
        socialId = socialId,
        userSocialId = socialUserId,
        socialType = socialType
    )
}

/*
 * Maps channel experience and rank DTOs to domain models. Every missing number becomes 0 and every
 * missing string becomes an empty string.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.channel.ChannelRank
import ru.synetix.mobile.domain.model.channel.ChannelXp
import ru.synetix.mobile.storage.service.network.dto.channel.ChannelRankDto
import ru.synetix.mobile.storage.service.network.dto.channel.ChannelXpDto

object ChannelXpStorageMapper {
    fun getChannelXpEntity(xp: ChannelXpDto): ChannelXp =
        ChannelXp(
            level = xp.level ?: 0,
            total = xp.xpTotal ?: 0,
            levelStart = xp.xpLevelStart ?: 0,
            levelEnd = xp.xpForNextLevel ?: 0,
        )

    /**
     * Only the small image variant is used, and a missing image yields an empty URL.
     */
    fun getChannelRankEntity(rank: ChannelRankDto): ChannelRank =
        ChannelRank(
            title = rank.title ?: "",
            description = rank.description ?: "",
            imageUrl = rank.image?.small ?: "",
        )
}

/*
 * Builds domain User objects from three sources and turns a User back into a database row. The
 * sources are an account response, a profile DTO and a cached DbUser. Each source fills a
 * different set of User fields. The DbUser round trip carries only id, name, description, image
 * URLs, email and channel id, so XP, coins, league data and live status are not cached.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.league.LeagueInfo
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.storage.service.database.entities.DbUser
import ru.synetix.mobile.storage.service.network.dto.ProfileDto
import ru.synetix.mobile.storage.service.network.dto.response.UserResponse
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.getCalendar

object UserStorageMapper {
    fun getUser(userResponse: UserResponse) : User {
        with(userResponse.user) {
            with(profile) {
            // The profile receiver may be null, so its fields are read through this?. with
            // fallbacks. Unqualified names such as xp, wallets and email resolve to
            // userResponse.user instead. This path uses the large avatar but the small background.
            return User(
                this?.id ?: 0,
                this?.channelId,
                this?.username ?: "",
                this?.description,
                this?.avatar?.large ?: "",
                this?.background?.small ?: "",
                userAgreement = userAgreement,
                newUserAgreement = newUserAgreement,
                xp = xp?.let { UserXpStorageMapper.getUserXpEntity(it) },
                coins = wallets?.find { it.code == "COIN" }?.value ?: 0,
                tasks = listOf(),
                email = email,
                role = userRole
            ) }
        }
    }

    /**
     * Returns null only when profile is null. A missing league value becomes 0, and boostUntil is
     * parsed with the server date format.
     */
    fun getUser(profile: ProfileDto?): User? {
        return profile?.run {
            User(
                id = id,
                usernameHtml = username ?: "",
                descriptionHtml = description,
                isLive = profileIsLive,
                backgroundUrl = background?.small ?: "",
                avatarUrl = avatar?.small ?: "",
                leagueInfo = LeagueInfo(leagueInfo?.value ?: 0, leagueInfo?.leagueMeta?.avgStreamViewers),
                channelId = channelId,
                boostUntil = boostUntil?.getCalendar(DateFormat.SERVER),
                email = null,
                leagueModifiers = modifiers?.map {
                    // A null modifiers list stays null rather than becoming empty.
                    LeagueStorageMapper.getModifiers(it)
                }
            )
        }
    }

    fun getUser(profile: DbUser) = profile.run {
        User(
            id = id,
            usernameHtml = username,
            descriptionHtml = description,
            backgroundUrl = backgroundUrl,
            avatarUrl = avatarUrl,
            email = email,
            channelId = channelId
        )
    }

    /**
     * Writes the same seven fields that getUser(DbUser) reads back, so the two stay symmetric.
     */
    fun getDbUser(profile: User) = profile.run {
        DbUser(
            id = id,
            username = username,
            description = description,
            backgroundUrl = backgroundUrl,
            avatarUrl = avatarUrl,
            email = email,
            channelId = channelId
        )
    }
}

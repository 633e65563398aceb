/*
 * Bundles a league card's data: a nullable stage user and league type, the ended and join flags,
 * and boost pricing.
 */
package ru.synetix.mobile.domain.model.league

import ru.synetix.mobile.domain.interactor.LeagueType

data class LeagueCardInfo(
    val card: LeagueStageUser?,
    val currentUserLeague: LeagueType?,
    val leagueEnded: Boolean,
    val joinAvailable: Boolean,
    val boostPrice: Int?,
    val paidBoostRate: Int = 0
)

/*
 * Describes a league: its type, play and registration Calendar windows, an optional boost price, a
 * paid rate defaulting to zero, and its stages.
 */
package ru.synetix.mobile.domain.model.league

import java.io.Serializable
import java.util.Calendar
import ru.synetix.mobile.domain.interactor.LeagueType

data class League(
    val type: LeagueType,
    val start: Calendar,
    val end: Calendar,
    val registrationStart: Calendar,
    val registrationEnd: Calendar,
    val boostPrice: Int? = null,
    val boostPaidRate: Int = 0,
    val stages: List<LeagueStage>
): Serializable

/*
 * Extension helpers that judge a league's phase by comparing its start, end and registration times
 * with realNow(). A null league counts as ended, not started and not open for joining.
 */
package ru.synetix.mobile.domain.usecase

import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.League
import ru.synetix.mobile.util.realNow

/***
 * Из всех лиг пользователя ищет одну пользовательскую.
 * Лига стримеров приоритетнее лиги зрителей.
 * Если найденная лига ещё не началась, бросает LeagueNotStarted.
 */
fun getUserLeague(
        currentLeagues: List<League>,
        userLeagues: List<LeagueType>
): League? {
    // The user belongs to no supported league type, so there is nothing to look up.
    val type = when {
        userLeagues.contains(LeagueType.LS_S7_STREAMERS) -> LeagueType.LS_S7_STREAMERS
        userLeagues.contains(LeagueType.LS_S7_VIEWERS) -> LeagueType.LS_S7_VIEWERS
        else -> return null
    }
    val league = currentLeagues.find { it.type == type } ?: return null
    return league.takeIf(League::started) ?: throw LeagueNotStarted
}


fun League?.ended() =
        this == null || end.timeInMillis < realNow()

fun League?.started() =
        this != null && start.timeInMillis < realNow()

/**
 * A type missing from leagueInfo gives false, because started() is false for null.
 */
fun isLeagueRunning(leagueInfo: List<League>, type: LeagueType): Boolean =
        leagueInfo.find { it.type == type }.let { it.started() && !it.ended() }


/**
 * Both window bounds are inclusive, so a curTime equal to registrationEnd still allows joining.
 */
fun League?.joinAvailable(): Boolean {
    return this?.let {
        val curTime = realNow()
        it.registrationStart.timeInMillis <= curTime && curTime <= it.registrationEnd.timeInMillis
    } ?: false
}

/**
 * True while registration is open but the start time has not yet passed.
 */
fun League?.isPreregistration() = this.joinAvailable() && !this.started()

/*
 * Models a user's standing in a league stage as one of two sealed variants, each exposing league
 * points and an optional place. Each variant fixes its own LeagueType. The streamer variant also
 * carries stream stats and modifiers, from which it derives a boost end.
 */
package ru.synetix.mobile.domain.model.league

import java.util.Calendar
import ru.synetix.mobile.domain.interactor.LeagueType

sealed class LeagueStageUser {
    abstract val leagueType: LeagueType
    abstract val lp: Int
    abstract val place: Int?

    data class StreamersLeagueUser(
        override val place: Int?,
        override val lp: Int,
        val avgOnline: Int?,
        val currentStageLp: Int?,
        val minutesStreamed: Long?,
        val modifiers: List<LeagueModifier>,
        // Defaults to the boost end of the first standard modifier, if any
        val payBoostUntil: Calendar? = modifiers.firstOrNull { it.product.code == ModifierType.STANDART }?.boostUntil
    ) : LeagueStageUser() {
        // Declared in the body, not the constructor, so it is left out of equals, copy and
        // toString.
        override val leagueType: LeagueType = LeagueType.LS_S7_STREAMERS
    }

    data class ViewersLeagueUser(
        override val place: Int?,
        override val lp: Int
    ) : LeagueStageUser() {
        /**
         * Likewise fixed, and outside the data class constructor.
         */
        override val leagueType: LeagueType = LeagueType.LS_S7_VIEWERS
    }
}
